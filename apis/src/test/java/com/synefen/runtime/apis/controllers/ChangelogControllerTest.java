/*
 * Runs the change-log export end to end through MockMvc. Before each test the fixture is rebuilt:
 * two form tables, their meta rows, sync settings and insert templates, all under h7 ids so reruns
 * replace them. Exports may complete asynchronously, so call always resolves the final result.
 * Most tests take the log id from the returned relative path and then read the files written under
 * the storage root.
 */
package com.synefen.runtime.apis.controllers;

import cn.myapps.common.util.PropertiesConfig;
import cn.myapps.designtime.common.cache.DesignTimeSerializableCache;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.asyncDispatch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The change-log export over HTTP, on two form tables: tlk_h7_order of app-1 (read through the data source
 * the host data names) and tlk_h7_customer of a "tenant" app (read from the service's own database).
 */
@SpringBootTest
@AutoConfigureMockMvc
class ChangelogControllerTest {
    private static final String BASE = "/v3/extends/change-logs";
    /**
     * The second entry names its application as app|table, while the first gives only the table
     * name.
     */
    private static final String TABLES = "\"tables\":[\"tlk_h7_order\",\"h7-tenant-app|tlk_h7_customer\"]";
    private final ObjectMapper mapper = new ObjectMapper();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private PropertiesConfig propertiesConfig;

    @BeforeEach
    void rows() {
        // IF NOT EXISTS together with the deletes below keeps the fixture repeatable, since these
        // tables survive between tests and runs.
        jdbc.execute("CREATE TABLE IF NOT EXISTS tlk_h7_order (id VARCHAR(100) PRIMARY KEY, item_no VARCHAR(100), item_amount DECIMAL(10,2), item_note VARCHAR(200), item_files TEXT, DOMAINID VARCHAR(100), LASTMODIFIED DATETIME)");
        jdbc.execute("CREATE TABLE IF NOT EXISTS tlk_h7_customer (id VARCHAR(100) PRIMARY KEY, item_name VARCHAR(100), DOMAINID VARCHAR(100), LASTMODIFIED DATETIME)");
        jdbc.update("DELETE FROM tlk_h7_order");
        jdbc.update("DELETE FROM tlk_h7_customer");
        // The doubled quote is SQL escaping. o3 falls after the end time the export tests use, so
        // they never export it.
        jdbc.update("INSERT INTO tlk_h7_order VALUES ('o1','N1',10.5,'it''s','[{\"path\":\"/uploads/a.png\"}]','d1','2026-12-01 10:00:00'),"
                + "('o2','N2',20,NULL,NULL,'d1','2026-12-02 10:00:00'),('o3','N3',30,'late',NULL,'d1','2026-12-20 10:00:00')");
        // c3 is in domain d2, so the customer form's filter DOMAINID='d1' drops it.
        jdbc.update("INSERT INTO tlk_h7_customer VALUES ('c1','Alice','d1','2026-12-01 09:00:00'),('c2','Bob','d1','2026-12-03 09:00:00'),('c3','Eve','d2','2026-12-03 09:00:00')");
        for (String table : Arrays.asList("meta_apps", "meta_forms", "sync_meta_forms", "sync_meta_form_targets")) {
            jdbc.update("DELETE FROM " + table + " WHERE id LIKE 'h7-%'");
        }
        jdbc.update("DELETE FROM dynamic_data_map_templates WHERE mapkey LIKE 'h7%'");
        // h7-unknown-app's form points at tlk_h7_lost, which this fixture does not create, so
        // exporting that table fails.
        jdbc.update("INSERT INTO meta_apps VALUES ('h7-a1','app-1'),('h7-a2','h7-tenant-app'),('h7-a3','h7-unknown-app')");
        jdbc.update("INSERT INTO meta_forms(id,form_id,name,table_name,application_meta_id) VALUES ('h7-f1','form-1','order','tlk_h7_order','h7-a1'),"
                + "('h7-f2','form-2','customer','tlk_h7_customer','h7-a2'),('h7-f3','form-3','lost','tlk_h7_lost','h7-a3')");
        jdbc.update("INSERT INTO sync_meta_form_targets(id,url,method,config,note) VALUES ('h7-t1','http://localhost/v2/ftp/sync','POST','{}','n')");
        // Only the customer form has a filter. The mapKey in each config links the form to its
        // templates below.
        jdbc.update("INSERT INTO sync_meta_forms(id,form_meta_id,target_meta_id,filter,is_online,config) VALUES "
                + "('h7-s1','h7-f1','h7-t1',NULL,1,'{\"mapKey\":\"h7_order\"}'),('h7-s2','h7-f2','h7-t1','DOMAINID=''d1''',1,'{\"mapKey\":\"h7_customer\"}'),"
                + "('h7-s3','h7-f3','h7-t1',NULL,1,'{\"mapKey\":\"h7_lost\"}')");
        // Templates hold #{column} placeholders that are filled per row, and the last value lists
        // regions. For region gz the order template (null) and the gz,sh customer template apply,
        // but the sh-only one does not.
        jdbc.update("INSERT INTO dynamic_data_map_templates VALUES "
                + "('insert into t_order(id,no,amount,note,domain,modified) values(''#{id}'',''#{item_no}'',''#{item_amount}'',''#{item_note}'',''#{dynamic_domain_id}'',''#{LASTMODIFIED}'');','h7_order',NULL),"
                + "('insert into t_customer(id,name,tag) values(''#{id}'',''#{ITEM_NAME}'',#{tag})','h7_customer','gz,sh'),"
                + "('insert into t_customer_sh(id) values(''#{id}'')','h7_customer','sh'),"
                + "('insert into t_lost(id) values(''#{id}'')','h7_lost',NULL)");
    }

    /**
     * An async handler only starts on the first perform, and asyncDispatch runs the rest.
     * Synchronous answers are returned as they are.
     */
    private MvcResult call(RequestBuilder request) throws Exception {
        MvcResult result = mvc.perform(request).andReturn();
        return result.getRequest().isAsyncStarted() ? mvc.perform(asyncDispatch(result)).andReturn() : result;
    }

    private MvcResult export(String body) throws Exception {
        return call(post(BASE).contentType(MediaType.APPLICATION_JSON).content(body));
    }

    private JsonNode json(MvcResult result) throws Exception {
        // Read explicitly as UTF-8, because messages contain non-ASCII text.
        return mapper.readTree(result.getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /**
     * Exports the two tables and answers the id of the change log.
     */
    private String exportBothTables() throws Exception {
        // Region gz, a dynamic parameter tag=vip for #{tag}, and an end time that keeps o1, o2, c1
        // and c2 but not o3.
        MvcResult result = export("{\"fromTime\":\"2026-11-30 00:00:00\",\"endTime\":\"2026-12-10 00:00:00\",\"regionCode\":\"gz\","
                + "\"regionName\":\"GZ\",\"dynamicParameterMaps\":{\"tag\":\"vip\"}," + TABLES + "}");
        assertEquals(200, result.getResponse().getStatus());
        String relativePath = json(result).get("relativePath").asText();
        // Expected path shape: /uploads/export_cdc/<log id>/<folder named from the region code and
        // the start day>.
        assertTrue(relativePath.matches("/uploads/export_cdc/\\d+/cdc_gz_20261130"), relativePath);
        // Splitting on / gives an empty first element, so index 3 is the log id:
        // "/uploads/export_cdc/42/x" yields 42.
        return relativePath.split("/")[3];
    }

    private File exportFolder(String id) {
        return new File(propertiesConfig.getStorageroot() + "/uploads/export_cdc/" + id);
    }

    @Test
    void exportWritesOneFilledStatementPerRowInTheRangeFromBothDataSources() throws Exception {
        String id = exportBothTables();
        File cdc = new File(exportFolder(id), "cdc_gz_20261130");
        // The file name joins the app id, the table, the app id again and the running row count,
        // which is 2 here.
        String order = new String(Files.readAllBytes(new File(cdc, "app-1tlk_h7_order_app-1_2.sql").toPath()), StandardCharsets.UTF_8);
        // Shows the filling rules. 10.5 becomes 10.50 per the column's scale, and it's is escaped
        // as it''s. A null fills as bare null despite the template's quotes, and dynamic_domain_id
        // fills as domain-1, not the row's DOMAINID.
        assertEquals("insert into t_order(id,no,amount,note,domain,modified) values('o1','N1','10.50','it''s','domain-1','2026-12-01 10:00:00');"
                + "insert into t_order(id,no,amount,note,domain,modified) values('o2','N2','20.00',null,'domain-1','2026-12-02 10:00:00');", order);
        String files = new String(Files.readAllBytes(new File(cdc, "app-1tlk_h7_order_app-1_2_file.txt").toPath()), StandardCharsets.UTF_8);
        // JSON paths in item_files are listed in a side file as full URLs.
        assertEquals("http://localhost:8080/uploads/a.png", files.trim());
        // the tenant app's table, narrowed by its filter; only the templates of region gz apply
        String customer = new String(Files.readAllBytes(new File(cdc, "h7-tenant-apptlk_h7_customer_h7-tenant-app_2.sql").toPath()), StandardCharsets.UTF_8);
        // #{ITEM_NAME} matches column item_name regardless of case, and #{tag} takes the dynamic
        // parameter, quoted.
        assertEquals("insert into t_customer(id,name,tag) values('c1','Alice','vip');insert into t_customer(id,name,tag) values('c2','Bob','vip');", customer);

        JsonNode log = json(call(get(BASE + "/" + id)));
        // Once the export has finished, total and current are both expected to be 2.
        assertEquals(2, log.get("total").asInt());
        assertEquals(2, log.get("current").asInt());
        assertTrue(log.get("result").asText().contains("状态=成功"), log.get("result").asText());
    }

    @Test
    void exportIsRefusedForABadRequest() throws Exception {
        // An unknown region code is refused with 400 and named in the message.
        MvcResult unknownRegion = export("{\"fromTime\":\"2026-11-30 00:00:00\",\"regionCode\":\"h7x\"," + TABLES + "}");
        assertEquals(400, unknownRegion.getResponse().getStatus());
        assertTrue(json(unknownRegion).get("message").asText().contains("h7x"));

        // A start time this far back is also refused with 400.
        assertEquals(400, export("{\"fromTime\":\"2020-01-01 00:00:00\",\"regionCode\":\"gz\"," + TABLES + "}").getResponse().getStatus());

        // Counted first, so the check below can show that the server-time refusal writes no log
        // row.
        int logs = jdbc.queryForObject("select count(*) from sync_change_logs", Integer.class);
        MvcResult ahead = export("{\"fromTime\":\"2026-11-30 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"regionCode\":\"gz\","
                + "\"needServerTimeCheck\":true," + TABLES + "}");
        assertEquals(200, ahead.getResponse().getStatus());
        // An end time ahead of the server clock, with needServerTimeCheck set, gives 200 with only
        // a message and no export.
        assertTrue(json(ahead).get("message").asText().contains("服务器时间"));
        assertEquals(logs, (int) jdbc.queryForObject("select count(*) from sync_change_logs", Integer.class));

        // Clears the cache's private static ready flag by reflection to act as an unready cache.
        // The finally block restores it, because the cache and the Spring context are shared with
        // other tests.
        Field ready = DesignTimeSerializableCache.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.set(null, false);
        try {
            assertEquals(400, export("{\"fromTime\":\"2026-11-30 00:00:00\",\"regionCode\":\"gz\"," + TABLES + "}").getResponse().getStatus());
        } finally {
            ready.set(null, true);
        }
    }

    @Test
    void exportedLogsAreListedDownloadedAndDeleted() throws Exception {
        String id = exportBothTables();
        List<String> listed = new ArrayList<>();
        json(call(get(BASE))).forEach(log -> listed.add(log.get("id").asText()));
        // The listing is expected to hold at most 30 logs, the new one among them.
        assertTrue(listed.contains(id) && listed.size() <= 30, listed.toString());

        // An unknown id and a path-like id both answer 404.
        assertEquals(404, call(get(BASE + "/download/{id}", "1")).getResponse().getStatus());
        assertEquals(404, call(get(BASE + "/download/{id}", "..")).getResponse().getStatus());
        // Right after the export the download answers 507. It stays 507 with current one short of
        // total, even when the last update is 10 minutes old. It answers 200 only once current
        // equals total with that older update time.
        assertEquals(507, call(get(BASE + "/download/{id}", id)).getResponse().getStatus());
        jdbc.update("update sync_change_logs set current=current-1, last_updated_time=now() - interval 10 minute where id=?", id);
        assertEquals(507, call(get(BASE + "/download/{id}", id)).getResponse().getStatus());
        jdbc.update("update sync_change_logs set current=total where id=?", id);
        MvcResult zip = call(get(BASE + "/download/{id}", id));
        assertEquals(200, zip.getResponse().getStatus());
        List<String> names = new ArrayList<>();
        // Only entry names are collected; the zip must hold both statement files.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getResponse().getContentAsByteArray()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                names.add(entry.getName());
            }
        }
        assertTrue(names.contains("app-1tlk_h7_order_app-1_2.sql") && names.contains("h7-tenant-apptlk_h7_customer_h7-tenant-app_2.sql"), names.toString());

        // Deleting removes both the export folder and the log row.
        assertEquals(200, call(delete(BASE + "/" + id)).getResponse().getStatus());
        assertFalse(new File(exportFolder(id), "cdc_gz_20261130").exists());
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from sync_change_logs where id=?", Integer.class, id));
    }

    @Test
    void errorTablesAreTheOnesWhoseExportFailed() throws Exception {
        // the customer table's query fails on its filter
        jdbc.update("UPDATE sync_meta_forms SET filter='h7_no_column=1' WHERE id='h7-s2'");
        // tlk_h7_lost has no table, so the customer and lost tables fail while the order table
        // exports.
        MvcResult result = export("{\"fromTime\":\"2026-11-30 00:00:00\",\"endTime\":\"2026-12-10 00:00:00\",\"regionCode\":\"gz\","
                + "\"tables\":[\"tlk_h7_order\",\"tlk_h7_lost\",\"tlk_h7_customer\"]}");
        // The relative path still carries the log id even though some tables failed.
        String id = json(result).get("relativePath").asText().split("/")[3];
        JsonNode log = json(call(get(BASE + "/" + id)));
        assertTrue(log.get("result").asText().contains("完成但错误"), log.get("result").asText());
        JsonNode errors = json(call(get(BASE + "/download/error/" + id)));
        List<String> names = new ArrayList<>();
        errors.forEach(table -> names.add(table.asText()));
        // Taking the distinct names in sorted order makes the check ignore repeats and ordering.
        assertEquals(Arrays.asList("tlk_h7_customer", "tlk_h7_lost"), names.stream().distinct().sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    void largeTablesAreExportedInChunkFiles() throws Exception {
        // seq_1_to_12499 is a MariaDB sequence table; it adds 12499 rows in domain d1 inside the
        // export range.
        jdbc.update("INSERT INTO tlk_h7_customer SELECT concat('k', lpad(seq, 6, '0')), 'n', 'd1', '2026-12-02 00:00:00' FROM seq_1_to_12499");
        String id = json(export("{\"fromTime\":\"2026-11-30 00:00:00\",\"endTime\":\"2026-12-10 00:00:00\",\"regionCode\":\"gz\","
                + "\"tables\":[\"tlk_h7_customer\"]}")).get("relativePath").asText().split("/")[3];
        // With c1 and c2 that makes 12501 rows. They go into a file of 12500 statements named
        // _12500 and a file of one statement named _12501, so a chunk holds 12500 rows and the
        // suffix is the running count.
        File cdc = new File(exportFolder(id), "cdc_gz_20261130");
        String prefix = "h7-tenant-apptlk_h7_customer_h7-tenant-app_";
        String first = new String(Files.readAllBytes(new File(cdc, prefix + "12500.sql").toPath()), StandardCharsets.UTF_8);
        String second = new String(Files.readAllBytes(new File(cdc, prefix + "12501.sql").toPath()), StandardCharsets.UTF_8);
        assertEquals(12500, first.split("insert into").length - 1);
        assertEquals(1, second.split("insert into").length - 1);
        // No other file is written for this export.
        assertEquals(2, cdc.list().length);
    }

    @Test
    void templatesAndMetaTablesCoverTheExportedTables() throws Exception {
        // The template zip holds one .sql entry per table, named after the table.
        MvcResult zip = call(get(BASE + "/template/download"));
        assertEquals(200, zip.getResponse().getStatus());
        String orderTemplate = null;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getResponse().getContentAsByteArray()))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Each entry is read fully before getNextEntry moves on to the next.
                String text = new String(readAll(in), StandardCharsets.UTF_8);
                if (entry.getName().equals("tlk_h7_order.sql")) {
                    orderTemplate = text;
                }
            }
        }
        // The generated template gives every column a #{column} placeholder, with DOMAINID taking
        // #{dynamic_domain_id}. On a duplicate key it updates every column except id and DOMAINID.
        assertEquals("insert into tlk_h7_order(id,item_no,item_amount,item_note,item_files,DOMAINID,LASTMODIFIED) values('#{id}','#{item_no}',"
                + "'#{item_amount}','#{item_note}','#{item_files}','#{dynamic_domain_id}','#{LASTMODIFIED}') ON DUPLICATE KEY UPDATE "
                + "item_no='#{item_no}',item_amount='#{item_amount}',item_note='#{item_note}',item_files='#{item_files}',LASTMODIFIED='#{LASTMODIFIED}';", orderTemplate);

        List<String> names = new ArrayList<>();
        json(call(get(BASE + "/meta/tables"))).forEach(table -> names.add(table.get("tableName").asText()));
        // Meta tables are named as app id|table.
        assertTrue(names.containsAll(Arrays.asList("app-1|tlk_h7_order", "h7-tenant-app|tlk_h7_customer")), names.toString());
        // Clearing answers an empty list.
        assertEquals(0, json(call(post(BASE + "/meta/tables/clear"))).size());
    }

    /**
     * Copies the current zip entry; read returns -1 at the entry's end, which stops the loop.
     */
    private static byte[] readAll(ZipInputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
