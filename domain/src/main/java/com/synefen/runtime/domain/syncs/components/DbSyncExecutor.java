package com.synefen.runtime.domain.syncs.components;

import com.synefen.runtime.domain.snapshoots.JdbcConnectionSnapshot;
import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;

import java.util.Collection;

import javax.sql.DataSource;

/**
 * 跨库数据同步
 */
public interface DbSyncExecutor {
    /**
     * Syncs the given rows and deletes the rows of deletedIds, using the mapping in meta.
     */
    void execute(JdbcMapSnapshot meta, Collection<DataSetDto.Row> dataRows,Collection<String> deletedIds);

    DataSource getDataSource(JdbcConnectionSnapshot jdbcConnection);
}
