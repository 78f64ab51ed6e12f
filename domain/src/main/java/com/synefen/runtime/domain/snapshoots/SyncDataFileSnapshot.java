package com.synefen.runtime.domain.snapshoots;

import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.Collection;
import java.util.stream.Collectors;

/**
 * 同步数据文件快照
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class SyncDataFileSnapshot {
    /**
     * 数据集
     */
    private Collection<DataSet> dataSets;

    /**
     * 同步文件路径
     */
    private String filePaths;

    /**
     * Instantiates a new Sync data file snapshot.
     *
     * @param dataSets  the data sets
     * @param filePaths the file paths
     */
    public SyncDataFileSnapshot(Collection<DataSet> dataSets, String filePaths) {
        // Lombok setters store the collection by reference, so the caller's collection stays
        // shared with this snapshot.
        this.setDataSets(dataSets);
        this.setFilePaths(filePaths);
    }

    /**
     * Create sync data file snapshot.
     *
     * @param dataSets  the data sets
     * @param filePaths the file paths
     * @return the sync data file snapshot
     */
    public static SyncDataFileSnapshot create(Collection<DataSet> dataSets, String filePaths) {
        return new SyncDataFileSnapshot(dataSets, filePaths);
    }

    /**
     * Create sync data file snapshot.
     *
     * @param command 创建同步数据文件命令
     * @return the sync data file snapshot
     */
    public static SyncDataFileSnapshot create(CreateDataSyncCommand command) {
        // A null data-set list from the command throws NullPointerException here; an empty one
        // gives an empty snapshot. Order is kept, one DataSet per item.
        Collection<DataSet> dataSets = command.getDataSets().stream()
                .map(item -> DataSet.create(item.getId(), item.getMapKey(), item.getRows(), item.getDeletedIds()))
                .collect(Collectors.toList());
        // The file path string is passed through unchanged.
        return create(dataSets, command.getFilePaths());
    }

    /**
     * 同步数据
     */
    @Getter
    @Setter
    @ToString
    @EqualsAndHashCode
    @NoArgsConstructor
    public static class DataSet {
        /**
         * 数据Id
         */
        private String id;

        /**
         * 默认映射
         */
        private String mapKey;

        /**
         * 数据行
         */
        private Collection<DataSetDto.Row> rows;

        /**
         * 删除数据行Ids
         */
        private Collection<String> deletedIds;

        public DataSet(String id, String mapKey, Collection<DataSetDto.Row> rows, Collection<String> deletedIds) {
            this.id = id;
            this.mapKey = mapKey;
            // Rows and deleted ids are kept by reference, not copied, so later changes to the
            // command's collections show through here. Equals and hashCode change with them too.
            this.rows = rows;
            this.deletedIds = deletedIds;
        }

        /**
         * Same as the constructor; no argument is checked, so any of them may be null.
         */
        public static DataSet create(String id, String mapKey, Collection<DataSetDto.Row> rows, Collection<String> deletedIds) {
            return new DataSet(id, mapKey, rows, deletedIds);
        }
    }
}
