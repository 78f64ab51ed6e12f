package com.synefen.runtime.domain.syncs.commands.results;

import java.util.Collection;

/**
 * One result per data set and mapping it ran through, plus one for the file-queue tracking log,
 * and whether file-queue rows were saved.
 */
public class CreateDataSyncCommandResult {
    private final Collection<DataSetResult> dataSetResults;
    private final boolean savedFileQueued;

    public CreateDataSyncCommandResult(Collection<DataSetResult> dataSetResults, boolean savedFileQueued) {
        this.dataSetResults = dataSetResults;
        this.savedFileQueued = savedFileQueued;
    }

    public static CreateDataSyncCommandResult create(Collection<DataSetResult> dataSetResults, boolean savedFileQueued) {
        return new CreateDataSyncCommandResult(dataSetResults, savedFileQueued);
    }

    // region getter
    public Collection<DataSetResult> getDataSetResults() {
        return dataSetResults;
    }

    public boolean isSavedFileQueued() {
        return savedFileQueued;
    }
    // endregion

    public static class DataSetResult {
        /**
         * 同步队列Id (the data set's id)
         */
        private final String id;
        private final boolean isSuccess;
        private final String result;

        public DataSetResult(String id, boolean isSuccess, String result) {
            this.id = id;
            this.isSuccess = isSuccess;
            this.result = result;
        }

        public static DataSetResult create(String id, boolean isSuccess, String result) {
            return new DataSetResult(id, isSuccess, result);
        }

        // region getter
        public String getId() {
            return id;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getResult() {
            return result;
        }
        // endregion
    }
}
