/*
 * Sets up the MySQL database h9_target as a sync destination and builds the mappings and rows that
 * sync tests pass to the executor. Before each test, createTarget creates the database and its
 * four tables if they are missing and deletes their rows. After each test, rows whose ids start
 * with "h9-" are removed from the service's sync_data_maps, sync_data_logs and sync_file_queues
 * tables. snapshot points a JDBC snapshot at h9_target, and table, fixed and row build the mapping
 * and input objects.
 */
package com.synefen.runtime.apis.syncs;

import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import com.synefen.saas.core.AppConfigProperty;
import com.synefen.saas.core.components.JsonProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sync target: database h9_target on the service's server, emptied before each test. */
abstract class SyncTargetTestBase {
    /**
     * Schema prefix put in front of target table names in SQL run on the service's own connection,
     * whose URL names the test database.
     */
    static final String T = "h9_target.";
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    JsonProvider jsonProvider;
    @Autowired
    AppConfigProperty appConfigProperty;
    @Autowired
    DataSourceProperties service;

    @BeforeEach
    void createTarget() {
        jdbc.execute("CREATE DATABASE IF NOT EXISTS h9_target");
        create("tlk_h9_orders", "ID VARCHAR(100) PRIMARY KEY, LASTMODIFIED DATETIME", "AUTHOR", "LASTMODIFIER", "DOMAINID", "ITEM_NAME", "ITEM_ATTACHMENT");
        create("t_document", "ID VARCHAR(100) PRIMARY KEY, LASTMODIFIED DATETIME, CREATED DATETIME, ISTMP INT, VERSIONS INT, STATEINT INT",
                "FORMNAME", "AUTHOR", "FORMID", "SORTID", "APPLICATIONID", "LASTMODIFIER", "DOMAINID", "AUDITORLIST", "COAUDITORLIST", "STATELABELINFO", "MAPPINGID");
        create("h9_items", "id VARCHAR(100) PRIMARY KEY, amount INT, lastmodified DATETIME", "name", "created_by");
        create("TENANT_USERS", "id VARCHAR(100) PRIMARY KEY, lastmodified DATETIME", "name");
    }

    private void create(String table, String typedColumns, String... textColumns) {
        // Typed columns come as raw SQL, and text column names are joined with " TEXT, ", the
        // format adding the last " TEXT". Thus "name", "created_by" become "name TEXT, created_by
        // TEXT"; every call passes at least one text column. The DELETE also runs when the table
        // already existed, so rows left by an earlier run are cleared.
        jdbc.execute(String.format("CREATE TABLE IF NOT EXISTS %s%s (%s, %s TEXT)", T, table, typedColumns, String.join(" TEXT, ", textColumns)));
        jdbc.update("DELETE FROM " + T + table);
    }

    @AfterEach
    void removeOwnRows() {
        jdbc.update("DELETE FROM sync_data_maps WHERE id LIKE 'h9-%'");
        jdbc.update("DELETE FROM sync_data_logs WHERE sync_queue_id LIKE 'h9-%'");
        jdbc.update("DELETE FROM sync_file_queues WHERE sync_queue_id LIKE 'h9-%'");
    }

    JdbcMapSnapshot snapshot(TableMapSnapshot tableMap) {
        // The snapshot is parsed from JSON, as a stored configuration would be. Only a URL
        // containing "/test?" is redirected to h9_target, and sqlParserBeanName selects the
        // mysqlSqlParser bean.
        JdbcMapSnapshot snapshot = jsonProvider.getData(String.format("{\"jdbcConnection\":{\"url\":\"%s\",\"username\":\"%s\",\"password\":\"%s\","
                + "\"driverClass\":\"com.mysql.cj.jdbc.Driver\",\"sqlParserBeanName\":\"mysqlSqlParser\"}}", service.getUrl().replace("/test?", "/h9_target?"), service.getUsername(), service.getPassword()), JdbcMapSnapshot.class);
        snapshot.setTableMap(tableMap);
        return snapshot;
    }

    static TableMapSnapshot table(String name, boolean autoMap, TableMapSnapshot.Column... columns) {
        TableMapSnapshot table = new TableMapSnapshot();
        table.setTableName(name);
        table.setAutoMap(autoMap);
        // The column list is copied into a new ArrayList so later changes to the mapping's columns
        // do not write through to the varargs array.
        table.setColumns(new ArrayList<>(Arrays.asList(columns)));
        return table;
    }

    static TableMapSnapshot.Column fixed(String name, Object value, boolean onlyForNew) {
        TableMapSnapshot.Column column = TableMapSnapshot.Column.add(name, null);
        // Tests pass null for columns filled from the row's field of the same name, or an
        // expression such as "#{code}" that names another source field.
        column.setFixedValue(value);
        column.setOnlyForNew(onlyForNew);
        return column;
    }

    /** A row as the source sends it: id, then field name / value pairs. */
    static DataSetDto.Row row(String id, Object... nameValues) {
        List<DataSetDto.FieldValue> values = new ArrayList<>();
        // Arguments are read in name/value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException on the last name, and a name that is no String throws
        // ClassCastException. Every field gets the same source site and domain.
        for (int i = 0; i < nameValues.length; i += 2) {
            values.add(DataSetDto.FieldValue.create("http://h9-source", "domain-1", id, (String) nameValues[i], nameValues[i + 1]));
        }
        return DataSetDto.Row.create(id, values);
    }

    List<String> rows(String sql) {
        // Each query must select exactly one column, since each row is read as a single String.
        return jdbc.queryForList(sql, String.class);
    }
}
