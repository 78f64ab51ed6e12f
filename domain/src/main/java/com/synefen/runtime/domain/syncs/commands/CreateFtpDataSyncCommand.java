/*
 * Holds the same three values as CreateDataSyncCommand and reuses its DataSet type. It lacks that
 * class's lookups getOriginalDownloadUrl and getDataSetId. Values are set once through the
 * constructor or create and read through plain getters.
 */
package com.synefen.runtime.domain.syncs.commands;

import java.util.Collection;
import java.util.Map;

/**
 * Same content as CreateDataSyncCommand; the separate type marks the sync whose files go by FTP.
 */
public class CreateFtpDataSyncCommand {
    private final Collection<CreateDataSyncCommand.DataSet> dataSets;
    /**
     * Download urls separated by ",", as in CreateDataSyncCommand.
     */
    private final String filePaths;
    /**
     * Download url to the file's original path on the source site; with no helper here, callers
     * must handle a null map themselves.
     */
    private final Map<String, String> urlFilePathMappings;

    public CreateFtpDataSyncCommand(Collection<CreateDataSyncCommand.DataSet> dataSets, String filePaths, Map<String, String> urlFilePathMappings) {
        this.dataSets = dataSets;
        this.filePaths = filePaths;
        this.urlFilePathMappings = urlFilePathMappings;
    }

    public static CreateFtpDataSyncCommand create(Collection<CreateDataSyncCommand.DataSet> dataSets, String filePaths, Map<String, String> urlFilePathMappings) {
        return new CreateFtpDataSyncCommand(dataSets, filePaths, urlFilePathMappings);
    }

    // region getter
    public Collection<CreateDataSyncCommand.DataSet> getDataSets() {
        return dataSets;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public Map<String, String> getUrlFilePathMappings() {
        return urlFilePathMappings;
    }
    // endregion
}
