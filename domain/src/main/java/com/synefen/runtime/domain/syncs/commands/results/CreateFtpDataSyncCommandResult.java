/*
 * FTP subtype of CreateDataSyncCommandResult that adds no fields; it passes the data set results
 * and the savedFileQueue flag straight to the parent.
 */
package com.synefen.runtime.domain.syncs.commands.results;

import java.util.Collection;

public class CreateFtpDataSyncCommandResult extends CreateDataSyncCommandResult {

    public CreateFtpDataSyncCommandResult(Collection<DataSetResult> dataSetResults, boolean savedFileQueue) {
        super(dataSetResults, savedFileQueue);
    }

    /**
     * Returns the subtype, so callers can tell an FTP result apart by its type.
     */
    public static CreateFtpDataSyncCommandResult create(Collection<DataSetResult> dataSetResults, boolean savedFileQueue) {
        return new CreateFtpDataSyncCommandResult(dataSetResults, savedFileQueue);
    }
}
