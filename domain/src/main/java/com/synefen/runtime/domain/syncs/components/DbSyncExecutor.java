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
     * Syncs the given rows using the mapping in sourceJdbc. The columns are passed alongside the
     * rows.
     */
    void execute(JdbcMapSnapshot sourceJdbc, Collection<DataSetDto.Row> dataRows,Collection<String> columns);

    DataSource getDataSource(JdbcConnectionSnapshot sourceJdbc);
}
