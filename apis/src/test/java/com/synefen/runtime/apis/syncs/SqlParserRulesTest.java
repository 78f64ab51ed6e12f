/*
 * Runs rows through the sync executor into the MySQL database h9_target and checks what the MySQL
 * SQL parser writes there. Each test builds a table mapping with the base class's table and fixed
 * helpers, wraps it in a JDBC snapshot, and calls DbSyncExecutor.execute. It then reads the target
 * back as pipe-joined strings through items() or rows(). Some tests call the parser directly
 * through generate or generateDeletedSql to inspect statements without running them. Assertions
 * count rows from an empty table, which holds because the base class clears every target table
 * before each test.
 */
package com.synefen.runtime.apis.syncs;

import com.synefen.runtime.domain.repositories.syncs.components.SqlParser;
import com.synefen.runtime.domain.repositories.syncs.dtos.DataSetRowGroupDto;
import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.components.DbSyncExecutor;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import com.synefen.saas.core.exceptions.SaasBadException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
@AutoConfigureMockMvc
class SqlParserRulesTest extends SyncTargetTestBase {
    @Autowired
    private DbSyncExecutor dbSyncExecutor;
    @Autowired
    private SqlParser mysqlSqlParser;

    /**
     * Reads every h9_items row ordered by id. CONCAT_WS skips NULL arguments, while IFNULL turns a
     * missing created_by into the text NULL. So a row with only id h9-n1 and name b reads
     * "h9-n1|b|NULL": amount and lastmodified are dropped.
     */
    private List<String> items() {
        return rows("SELECT CONCAT_WS('|', id, name, amount, lastmodified, IFNULL(created_by, 'NULL')) FROM " + T + "h9_items ORDER BY id");
    }

    /**
     * Wraps one row in a group marked new or known and copies the parser's statements into a list,
     * so tests can check the size and index into it.
     */
    private List<String> generate(TableMapSnapshot table, DataSetDto.Row row, boolean isNew) {
        return new ArrayList<>(mysqlSqlParser.generate(table, DataSetRowGroupDto.create(row, isNew)));
    }

    @Test
    void insertsNewRowsAndUpdatesKnownOnesOnlyWhenNewerKeepingOnlyForNewColumns() {
        // created_by has the fixed value "first" and is only for new rows, so inserts write it and
        // updates must leave it alone.
        TableMapSnapshot.Column createdBy = fixed("created_by", "first", true);
        JdbcMapSnapshot map = snapshot(table("h9_items", false, fixed("id", null, false), fixed("name", null, false), fixed("lastmodified", null, false), createdBy));
        dbSyncExecutor.execute(map, singletonList(row("h9-r1", "id", "h9-r1", "name", "a", "lastmodified", "2024-05-01 10:00:00")), null);
        // h9-r1 comes back with lastmodified 09:00, earlier than the stored 10:00, so its name is
        // expected to stay "a"; the unknown h9-r2 is inserted.
        dbSyncExecutor.execute(map, asList(row("h9-r1", "id", "h9-r1", "name", "older", "lastmodified", "2024-05-01 09:00:00"),
                row("h9-r2", "id", "h9-r2", "name", "b", "lastmodified", "2024-05-01 09:00:00")), null);
        assertEquals(asList("h9-r1|a|2024-05-01 10:00:00|first", "h9-r2|b|2024-05-01 09:00:00|first"), items());

        // The fixed value changes after h9-r1 exists, and the assertion expects "first" to remain,
        // because only-for-new columns are skipped on update.
        createdBy.setFixedValue("later");
        // The ISO form with a T is expected to be read as 11:00, later than the stored 10:00, so
        // this update is applied.
        dbSyncExecutor.execute(map, singletonList(row("h9-r1", "id", "h9-r1", "name", "newer", "lastmodified", "2024-05-01T11:00:00")), null);
        assertEquals("h9-r1|newer|2024-05-01 11:00:00|first", items().get(0));
    }

    @Test
    void updatesReachTheRowTheInsertWroteUnderAMappedIdOrWithoutAModificationTime() {
        // id is taken from the source field code through "#{code}". The source row id h9-src is
        // not the stored id h9-m1, yet the second execute must update the row the first one
        // inserted.
        JdbcMapSnapshot mapped = snapshot(table("h9_items", false, fixed("id", "#{code}", false), fixed("name", null, false), fixed("lastmodified", null, false)));
        dbSyncExecutor.execute(mapped, singletonList(row("h9-src", "code", "h9-m1", "name", "a", "lastmodified", "2024-05-01 10:00:00")), null);
        dbSyncExecutor.execute(mapped, singletonList(row("h9-src", "code", "h9-m1", "name", "b", "lastmodified", "2024-05-01 11:00:00")), null);
        // No lastmodified column is mapped, so there is no time to compare, and the second execute
        // is still expected to overwrite the name.
        JdbcMapSnapshot untimed = snapshot(table("h9_items", false, fixed("id", null, false), fixed("name", null, false)));
        dbSyncExecutor.execute(untimed, singletonList(row("h9-n1", "id", "h9-n1", "name", "a")), null);
        dbSyncExecutor.execute(untimed, singletonList(row("h9-n1", "id", "h9-n1", "name", "b")), null);
        assertEquals(asList("h9-m1|b|2024-05-01 11:00:00|NULL", "h9-n1|b|NULL"), items());
    }

    @Test
    void aCorrectedPasswordReachesTheKeptPool() {
        // A separate MySQL account makes the snapshot's credentials decide the connection. The
        // first execute with a wrong password must throw; the same snapshot with the password
        // corrected must then succeed.
        jdbc.execute("CREATE USER IF NOT EXISTS 'h19_sync'@'%' IDENTIFIED BY 'h19-right'");
        jdbc.execute("GRANT ALL ON h9_target.* TO 'h19_sync'@'%'");
        try {
            // With no columns listed, the assertion shows the row fields id and name still land in
            // columns of the same names.
            JdbcMapSnapshot map = snapshot(table("h9_items", false));
            map.getJdbcConnection().setUsername("h19_sync");
            map.getJdbcConnection().setPassword("h19-stale");
            List<DataSetDto.Row> rows = singletonList(row("h9-p1", "id", "h9-p1", "name", "a"));
            assertThrows(SaasBadException.class, () -> dbSyncExecutor.execute(map, rows, null));
            map.getJdbcConnection().setPassword("h19-right");
            dbSyncExecutor.execute(map, rows, null);
            assertEquals(singletonList("h9-p1|a|NULL"), items());
        } finally {
            // The account is dropped in finally, so it does not survive a failing assertion into
            // later runs.
            jdbc.execute("DROP USER 'h19_sync'@'%'");
        }
    }

    @Test
    void quotesValuesAndIdsWritesNullTextAsNullAndRefusesBadColumnNames() {
        JdbcMapSnapshot map = snapshot(table("h9_items", false));
        // 'h9-d''1' is the SQL-escaped form of h9-d'1, so the delete below only reaches it if the
        // parser quotes ids that contain a quote. h9-keep is not in the delete list and must
        // survive.
        jdbc.update("INSERT INTO " + T + "h9_items (id) VALUES ('h9-d''1'), ('h9-d2'), ('h9-keep')");
        // The name carries a quote, a parenthesis and a comment marker and is expected to be
        // stored verbatim. The text "null" for created_by is expected to become SQL NULL.
        dbSyncExecutor.execute(map, singletonList(row("h9-q'1", "id", "h9-q'1", "name", "O'Brien'); --", "amount", 5, "created_by", "null")), null);
        // An empty id list gives null instead of a DELETE statement.
        assertNull(mysqlSqlParser.generateDeletedSql(map.getTableMap(), emptyList()));
        // deletes go out even with no rows
        dbSyncExecutor.execute(map, emptyList(), asList("h9-d'1", "h9-d2"));
        assertEquals(asList("h9-keep|NULL", "h9-q'1|O'Brien'); --|5|NULL"), items());

        // "name=name" is no valid column name, so building the SQL must throw before anything
        // reaches the database.
        DataSetDto.Row bad = row("h9-bad", "id", "h9-bad", "name=name", "x");
        assertThrows(SaasBadException.class, () -> generate(map.getTableMap(), bad, true));
    }

    @Test
    void aNewTlkRowGetsItsDocumentRowFirstOnlyWhenEnabled() {
        TableMapSnapshot orders = table("tlk_h9_orders", false);
        // The field names are upper case to match the tlk_h9_orders and t_document columns created
        // by the base class.
        DataSetDto.Row row = row("h9-o9", "ID", "h9-o9", "AUTHOR", "u9", "LASTMODIFIER", "u9", "DOMAINID", "d1", "LASTMODIFIED", "2024-05-01 10:00:00");
        List<String> added, known, deleted;
        // The expected SORTID text is built once before and once after generation, so a run that
        // crosses an hour boundary still matches one of the two.
        String hourBefore = "'00000000000" + new SimpleDateFormat("yyyyMMddHH").format(new Date());
        // The flag lives on a shared configuration bean, so finally switches it back off for later
        // tests.
        appConfigProperty.setNeedTDocument(true);
        try {
            added = generate(orders, row, true);
            known = generate(orders, row, false);
            deleted = new ArrayList<>(mysqlSqlParser.generateDeletedSql(orders, singletonList("h9-o9")));
            // h9_items lacks the tlk_ prefix, so even with the flag on a new row yields one
            // statement.
            assertEquals(1, generate(table("h9_items", false), row, true).size());
        } finally {
            appConfigProperty.setNeedTDocument(false);
        }
        String hourAfter = "'00000000000" + new SimpleDateFormat("yyyyMMddHH").format(new Date());
        // SORTID stamps the time of day on a 24-hour clock
        assertTrue(added.get(0).contains(hourBefore) || added.get(0).contains(hourAfter), added.get(0));
        // A new row yields two statements with the flag on: the t_document insert first, then the
        // row's own insert.
        assertEquals(2, added.size());
        assertTrue(added.get(0).startsWith("insert into t_document (ID,LASTMODIFIED,FORMNAME,AUTHOR,"), added.get(0));
        assertTrue(added.get(0).contains("values('h9-o9','2024-05-01 10:00:00',null,'u9',") && added.get(0).endsWith(",'h9-o9') "), added.get(0));
        assertTrue(added.get(1).startsWith("insert into tlk_h9_orders "));
        assertEquals(1, known.size());
        // Deletes remove the document row before the table row, both by the same quoted id.
        assertEquals(asList("DELETE FROM t_document where id in ('h9-o9')", "DELETE FROM tlk_h9_orders where id in ('h9-o9')"), deleted);
        // With the flag off again, a new tlk_ row yields only its own insert.
        assertEquals(1, generate(orders, row, true).size());
    }

    @Test
    void tenantUsersAreKeyedByTheIdBeforeTheSeparatorAndUpdatedWhateverTheTime() {
        TableMapSnapshot users = table("TENANT_USERS", false);
        jdbc.update("INSERT INTO " + T + "TENANT_USERS (id, name, lastmodified) VALUES ('h9-u1', 'old', '2024-05-01 10:00:00')");
        // The row id has the form id___suffix, and only the part before the separator is the key.
        // Its lastmodified, 2024-01-01, is older than the stored 2024-05-01, yet the update is
        // expected to apply.
        DataSetDto.Row row = row("h9-u1___t9", "name", "renamed", "lastmodified", "2024-01-01 00:00:00");
        assertEquals("h9-u1", mysqlSqlParser.getProcessedId(users, row));
        dbSyncExecutor.execute(snapshot(users), singletonList(row), null);
        assertEquals(singletonList("h9-u1|renamed|2024-01-01 00:00:00"), rows("SELECT CONCAT_WS('|', id, name, lastmodified) FROM " + T + "TENANT_USERS"));
    }
}
