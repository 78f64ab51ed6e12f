package com.synefen.runtime.domain.syncs.commands;

import com.synefen.runtime.domain.syncs.dtos.DataSetDto;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Request to sync data sets into their mapped target databases, with the files their rows name.
 */
public class CreateDataSyncCommand {
    private final Collection<DataSet> dataSets;
    /**
     * Download urls of the files, separated by ","
     */
    private final String filePaths;
    /**
     * Download url -> the file's original path on the source site
     */
    private final Map<String, String> urlFilePathMappings;

    public CreateDataSyncCommand(Collection<DataSet> dataSets, String filePaths, Map<String, String> urlFilePathMappings) {
        this.dataSets = dataSets;
        this.filePaths = filePaths;
        this.urlFilePathMappings = urlFilePathMappings;
    }

    public static CreateDataSyncCommand create(Collection<DataSet> dataSets, String filePaths, Map<String, String> urlFilePathMappings) {
        return new CreateDataSyncCommand(dataSets, filePaths, urlFilePathMappings);
    }

    /**
     * The original path of a download url; null when it has no mapping.
     */
    public String getOriginalDownloadUrl(String downloadUrl) {
        if (getUrlFilePathMappings() == null) {
            return null;
        }
        return getUrlFilePathMappings().get(downloadUrl);
    }

    /**
     * The sync queue the files belong to: the id of the first data set.
     */
    public String getDataSetId() {
        if (getDataSets() == null) {
            return null;
        }
        return getDataSets().stream().map(DataSet::getId).findFirst().orElse(null);
    }

    // region getter
    public Collection<DataSet> getDataSets() {
        return dataSets;
    }

    public String getFilePaths() {
        return filePaths;
    }

    public Map<String, String> getUrlFilePathMappings() {
        return urlFilePathMappings;
    }
    // endregion

    /**
     * 同步数据集: the rows of one table, sent under a map key; id is its sync queue id.
     */
    public static class DataSet {
        private final String id;
        private final String mapKey;
        private final Collection<DataSetDto.Row> rows;
        private final Collection<String> deletedIds;

        public DataSet(String id, String mapKey, Collection<DataSetDto.Row> rows, Collection<String> deletedIds) {
            this.id = id;
            this.mapKey = mapKey;
            this.rows = rows;
            this.deletedIds = deletedIds;
        }

        public static DataSet create(String id, String mapKey, Collection<DataSetDto.Row> rows, Collection<String> deletedIds) {
            return new DataSet(id, mapKey, rows, deletedIds);
        }

        /**
         * A pattern map key has a "*" where the table name stands, e.g. "$batch$t1|*". When this data set's map
         * key matches it ("$batch$t1|tlk_orders"), the part in place of "*" is the table name; otherwise null.
         */
        public String getAutoMapTableName(String patternMapKey) {
            if (getMapKey() == null || patternMapKey == null || !patternMapKey.contains("*")) {
                return null;
            }
            StringBuilder regex = new StringBuilder();
            String[] parts = patternMapKey.split("\\*", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    regex.append(i == 1 ? "(.+)" : ".*");
                }
                regex.append(Pattern.quote(parts[i]));
            }
            Matcher matcher = Pattern.compile(regex.toString()).matcher(getMapKey());
            return matcher.matches() ? matcher.group(1) : null;
        }

        // region getter
        public String getId() {
            return id;
        }

        public String getMapKey() {
            return mapKey;
        }

        public Collection<DataSetDto.Row> getRows() {
            return rows;
        }

        public Collection<String> getDeletedIds() {
            return deletedIds;
        }
        // endregion
    }
}
