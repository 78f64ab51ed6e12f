/*
 * Writes incoming rows and deletions into an external table over JDBC, one transaction per page of
 * 30 rows. execute gets a pooled DataSource from getDataSource and the SqlParser bean named by the
 * connection snapshot. For each page, getDataSetRowGroups queries which row ids already exist so
 * the parser can generate insert or update SQL per row, and the deletion SQL joins the first
 * page's batch. Pools are created lazily, one per url and username, in a static map shared by
 * every instance.
 */
package com.synefen.runtime.domain.repositories.syncs.components;

import com.synefen.runtime.domain.repositories.syncs.dtos.DataSetRowGroupDto;
import com.synefen.runtime.domain.snapshoots.JdbcConnectionSnapshot;
import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.components.DbSyncExecutor;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import com.synefen.saas.core.components.JsonProvider;
import com.synefen.saas.core.exceptions.SaasBadException;
import com.synefen.saas.core.exceptions.SaasNoSupportException;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class DbSyncExecutorImpl implements DbSyncExecutor {
    /**
     * Static, so pools are shared across instances; ConcurrentHashMap lets the unlocked first read
     * in getDataSource run alongside inserts.
     */
    private static Map<String, DataSource> dataSourceMap = new ConcurrentHashMap<>();
    private final JsonProvider jsonProvider;
    private final BeanFactory beanFactory;

    public DbSyncExecutorImpl(JsonProvider jsonProvider, BeanFactory beanFactory) {
        this.jsonProvider = jsonProvider;
        this.beanFactory = beanFactory;
    }

    @Override
    public void execute(JdbcMapSnapshot meta,
                        Collection<DataSetDto.Row> dataRows,
                        Collection<String> deletedIds) {
        // These asserts run only when assertions are enabled; otherwise a null meta fails at the
        // first dereference below.
        assert meta != null;
        assert meta.getJdbcConnection() != null;
        DataSource dataSource = this.getDataSource(meta.getJdbcConnection());
        int pageIndex = 0;
        int pageSize = 30;
        Collection<DataSetDto.Row> pagedRows = null;
        String sqlParseBeanName = meta.getJdbcConnection().getSqlParserBeanName();
        if (!StringUtils.hasLength(sqlParseBeanName)) {
            throw new SaasNoSupportException(String.format("sqlParseBeanName(%s)无效!", meta.getJdbcConnection().getUrl()));
        }
        // Looked up by name on every call, so each connection can name its own parser; a bean that
        // is not a SqlParser fails with ClassCastException.
        SqlParser sqlParser = (SqlParser) beanFactory.getBean(sqlParseBeanName);
        do {
            // For 65 rows the loop runs four times: rows 0-29, 30-59, 60-64, then an empty page
            // that ends it. Being a do-while, an empty dataRows still gets one pass, which is what
            // applies the deletions.
            pagedRows = dataRows.stream().skip(pageIndex * pageSize).limit(pageSize).collect(Collectors.toList());
            pageIndex++;
            try (Connection connection = dataSource.getConnection()) {
                boolean autoCommit = connection.getAutoCommit();
                // Each page is its own transaction: a failure leaves the current page uncommitted
                // while pages committed earlier stay written.
                connection.setAutoCommit(false);
                try (Statement statement = connection.createStatement()) {
                    Collection<DataSetRowGroupDto> rowGroups = getDataSetRowGroups(sqlParser, statement, meta.getTableMap(), pagedRows);
                    for (DataSetRowGroupDto rowGroup : rowGroups) {
                        Collection<String> sqls = sqlParser.generate(meta.getTableMap(), rowGroup);
                        sqls.forEach(sql -> {
                            try {
                                statement.addBatch(sql);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                // addBatch's checked exception cannot leave the lambda, so it is
                                // rethrown as the unchecked SaasBadException.
                                throw new SaasBadException(String.format("批量执行SQL发生异常->添加SQL:%s", sql), e);
                            }
                        });
                    }
                    // pageIndex was already incremented, so 1 means the first page and deletions
                    // are batched once; a null list from the parser adds nothing.
                    if (pageIndex == 1) {
                        Collection<String> sqls = sqlParser.generateDeletedSql(meta.getTableMap(), deletedIds);
                        if (sqls != null) {
                            sqls.forEach(sql -> {
                                try {
                                    statement.addBatch(sql);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    throw new SaasBadException(String.format("批量执行SQL发生异常->添加SQL:%s", sql), e);
                                }
                            });
                        }
                    }
                    statement.executeBatch();
                }
                connection.commit();
                // Restores the connection's original auto-commit mode before it returns to the
                // pool.
                connection.setAutoCommit(autoCommit);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure, including those wrapped above, reaches the caller as
                // SaasBadException and stops the remaining pages.
                throw new SaasBadException("批量执行SQL发生异常", ex);
            }
        } while (pagedRows != null && pagedRows.size() > 0);
    }

    @Override
    public DataSource getDataSource(JdbcConnectionSnapshot jdbcConnection) {
        // The password is not part of the key: the first pool made for a url and username is
        // reused, and opens its later connections with the password the latest snapshot carries.
        String dataSourceMapKey = String.format("url:%s;username:%s", jdbcConnection.getUrl(), jdbcConnection.getUsername());
        DataSource dataSource = dataSourceMap.get(dataSourceMapKey);
        if (dataSource == null) {
            // Double-checked creation: the class lock ensures one pool per key even when several
            // threads miss at once.
            synchronized (DbSyncExecutorImpl.class) {
                dataSource = dataSourceMap.get(dataSourceMapKey);
                if (dataSource == null) {
                    HikariDataSource ds = new HikariDataSource();
                    // Hikari takes these durations in milliseconds; the pool keeps at least 2 idle
                    // connections and opens up to 2000.
                    ds.setConnectionTimeout(600000L);
                    ds.setMinimumIdle(2);
                    ds.setMaximumPoolSize(2000);
                    ds.setMaxLifetime(600000);
                    ds.setValidationTimeout(5000);
                    ds.setIdleTimeout(300000);
                    ds.setDriverClassName(jdbcConnection.getDriverClass());
                    ds.setJdbcUrl(jdbcConnection.getUrl());
                    ds.setUsername(jdbcConnection.getUsername());
                    ds.setPassword(jdbcConnection.getPassword());
                    dataSource = ds;
                    dataSourceMap.put(dataSourceMapKey, dataSource);
                }
            }
        }
        ((HikariDataSource) dataSource).setPassword(jdbcConnection.getPassword());
        return dataSource;
    }

    private static Collection<DataSetRowGroupDto> getDataSetRowGroups(SqlParser sqlParser,
                                                                      Statement statement,
                                                                      TableMapSnapshot tableMap,
                                                                      Collection<DataSetDto.Row> pagedRows) throws SQLException {
        // An empty page returns no groups and issues no query, which also keeps the IN list from
        // being empty.
        if (pagedRows == null
                || pagedRows.size() == 0) {
            return Collections.emptyList();
        }
        // Ids are deduplicated case-sensitively and bound as one ? placeholder each; the table
        // name goes into the SQL text directly.
        List<String> rowIds = pagedRows.stream()
                .map(row -> sqlParser.getProcessedId(tableMap, row))
                .distinct()
                .collect(Collectors.toList());
        // 行编号以参数方式绑定
        String whereIds = rowIds.stream()
                .map(rowId -> "?")
                .collect(Collectors.joining(","));
        String dataSql = String.format("select id from %s where id in (%s)", tableMap.getTableName(), whereIds);
        Collection<String> ids = new ArrayList<>();
        try (PreparedStatement preparedStatement = statement.getConnection().prepareStatement(dataSql)) {
            for (int index = 0; index < rowIds.size(); index++) {
                preparedStatement.setString(index + 1, rowIds.get(index));
            }
            ResultSet set = preparedStatement.executeQuery();
            while (set.next()) {
                ids.add(set.getString(1));
            }
        }

        // A row is marked insert when its processed id is absent from the found ids, compared
        // ignoring case. Example: page ids A, a and B bind three placeholders; if only A comes
        // back, rows A and a are updates and B is an insert.
        return pagedRows.stream().map(x -> {
            String id = sqlParser.getProcessedId(tableMap, x);
            boolean insert = !ids.stream().anyMatch(u -> u.equalsIgnoreCase(id));
            return DataSetRowGroupDto.create(x, insert);
        }).collect(Collectors.toList());
    }
}
