/*
 * Runs DataSyncService against a target database described by rows in sync_data_maps. With a
 * CreateDataSyncCommand it finds the map of each data set's key, writes the rows into the mapped
 * table, deletes the listed ids, logs to sync_data_logs and queues attachment downloads in
 * sync_file_queues. A map key ending in "|*" takes the table name from the data set key. With a
 * CreateSyncFileCommand it downloads each file under the configured root path.
 */
package com.synefen.runtime.apis.syncs;

import com.sun.net.httpserver.HttpServer;
import com.synefen.runtime.domain.snapshoots.JdbcMapSnapshot;
import com.synefen.runtime.domain.snapshoots.TableMapSnapshot;
import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand.DataSet;
import com.synefen.runtime.domain.syncs.commands.CreateSyncFileCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.dtos.FileItemRequestDto;
import com.synefen.runtime.domain.syncs.services.DataSyncService;
import com.synefen.saas.core.exceptions.SaasBadException;
import com.synefen.saas.core.exceptions.SaasNofoundException;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.util.FileSystemUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.jupiter.api.Assertions.*;

@SpringBootTest
@AutoConfigureMockMvc
class DataSyncServiceTest extends SyncTargetTestBase {
    private static final String FILE_URL = "http://h9-files/download?id=a";
    @Autowired
    private DataSyncService dataSyncService;

    /**
     * Stores a map row whose target_config is the JSON of the snapshot built for the given table
     * map; the service finds it by mapKey.
     */
    private void map(String id, String mapKey, TableMapSnapshot tableMap) {
        jdbc.update("INSERT INTO sync_data_maps (id, map_key, target_config) VALUES (?,?,?)", id, mapKey, jsonProvider.getJson(snapshot(tableMap)));
    }

    /**
     * Builds alternating column and value pairs with a fixed modifier, domain and time, then
     * appends the extra pairs; order("h9-o1", "new") gives 12 values, six columns, with AUTHOR
     * "u-h9-o1".
     */
    private static Object[] order(String id, String name, Object... more) {
        List<Object> values = new java.util.ArrayList<>(asList("ID", id, "AUTHOR", "u-" + id, "LASTMODIFIER", "u", "DOMAINID", "domain-1",
                "LASTMODIFIED", "2024-05-01 10:00:00", "ITEM_NAME", name));
        values.addAll(asList(more));
        return values.toArray();
    }

    @Test
    void syncsTwoDataSetsIntoTheTargetWithDocumentsLogsAndFileQueue() {
        // Seeds a row that the data set updates and one it lists for deletion, plus a t_document
        // row for the latter.
        jdbc.update("INSERT INTO " + T + "tlk_h9_orders (ID, ITEM_NAME, LASTMODIFIED) VALUES ('h9-o1','old','2024-01-01'), ('h9-gone','x','2024-01-01')");
        jdbc.update("INSERT INTO " + T + "t_document (ID) VALUES ('h9-gone')");
        map("h9-map-orders", "h9-orders", table("tlk_h9_orders", false));
        // Wildcard map: table "*", with created_by fixed to "h9-sync" for every row written
        // through it.
        map("h9-map-batch", "$h9$batch|*", table("*", true, fixed("created_by", "h9-sync", true)));
        DataSet orders = DataSet.create("h9-ds-1", "h9-orders", asList(row("h9-o1", order("h9-o1", "new")),
                row("h9-o2", order("h9-o2", "second", "ITEM_ATTACHMENT", "[{\"uid\":\"f1\",\"path\":\"/uploads/a.png\"}]"))), singletonList("h9-gone"));
        // "$h9$batch|h9_items" matches no map exactly but fits "$h9$batch|*", so its rows go to
        // h9_items with created_by added.
        DataSet items = DataSet.create("h9-ds-2", "$h9$batch|h9_items", asList(row("h9-i1", "id", "h9-i1", "name", "pen", "amount", 3),
                row("h9-i2", "id", "h9-i2", "name", "ink", "amount", 4)), null);
        // needTDocument is on only for this call and restored in finally, since the config bean is
        // shared by the other tests in the context.
        appConfigProperty.setNeedTDocument(true);
        CreateDataSyncCommandResult result;
        try {
            // The last map sends FILE_URL to the address the file is fetched from.
            result = dataSyncService.create(CreateDataSyncCommand.create(asList(orders, items), FILE_URL,
                    singletonMap(FILE_URL, "http://h9-source/uploads/a.png")), null);
        } finally {
            appConfigProperty.setNeedTDocument(false);
        }

        assertTrue(result.getDataSetResults().stream().allMatch(CreateDataSyncCommandResult.DataSetResult::isSuccess));
        assertTrue(result.isSavedFileQueued());
        // h9-o1 now reads "new", h9-o2 is added and h9-gone is deleted.
        assertEquals(asList("h9-o1:new", "h9-o2:second"), rows("SELECT CONCAT(ID, ':', ITEM_NAME) FROM " + T + "tlk_h9_orders ORDER BY ID"));
        // only the new row of the tlk_ table gets a t_document row; the deleted id loses its own
        assertEquals(singletonList("h9-o2:h9-o2:u-h9-o2:domain-1:2024-05-01 10:00:00"),
                rows("SELECT CONCAT_WS(':', ID, MAPPINGID, AUTHOR, DOMAINID, LASTMODIFIED) FROM " + T + "t_document"));
        assertEquals(asList("h9-i1:pen:3:h9-sync", "h9-i2:ink:4:h9-sync"), rows("SELECT CONCAT_WS(':', id, name, amount, created_by) FROM " + T + "h9_items ORDER BY id"));
        // a log row per data set, and the file tracking row of the first
        assertEquals(asList("h9-ds-1:h9-map-orders", "h9-ds-1:h9-map-orders", "h9-ds-2:h9-map-batch"),
                rows("SELECT CONCAT(sync_queue_id, ':', data_map_sync_id) FROM sync_data_logs WHERE sync_queue_id LIKE 'h9-ds-%' ORDER BY 1"));
        assertEquals(singletonList(FILE_URL + " /uploads/a.png 3"), // 3: WaitingForDownloading
                rows("SELECT CONCAT_WS(' ', download_url, path, status) FROM sync_file_queues WHERE sync_queue_id = 'h9-ds-1'"));
    }

    @Test
    void autoMapsEachConfigAndDatabaseWithItsOwnColumns() {
        // IF NOT EXISTS keeps the setup repeatable, and the DELETE clears rows a previous run left
        // in the table.
        jdbc.execute("CREATE DATABASE IF NOT EXISTS h9_other");
        jdbc.execute("CREATE TABLE IF NOT EXISTS h9_other.h9_items (id VARCHAR(100) PRIMARY KEY, label TEXT)");
        jdbc.update("DELETE FROM h9_other.h9_items");
        map("h9-map-fixed", "h9-fixed", table("h9_items", true, fixed("created_by", "h9-sync", true)));
        map("h9-map-plain", "h9-plain", table("h9_items", true));
        // Copy of the plain snapshot pointed at the h9_other database by swapping the name in its
        // JDBC URL, e.g. ".../h9_target?..." becomes ".../h9_other?...".
        JdbcMapSnapshot other = snapshot(table("h9_items", true));
        other.getJdbcConnection().setUrl(other.getJdbcConnection().getUrl().replace("/h9_target?", "/h9_other?"));
        jdbc.update("INSERT INTO sync_data_maps (id, map_key, target_config) VALUES (?,?,?)", "h9-map-other", "h9-other", jsonProvider.getJson(other));

        dataSyncService.create(CreateDataSyncCommand.create(asList(
                DataSet.create("h9-ds-f", "h9-fixed", singletonList(row("h9-i1", "id", "h9-i1", "name", "pen")), null),
                DataSet.create("h9-ds-p", "h9-plain", singletonList(row("h9-i2", "id", "h9-i2", "name", "ink")), null),
                DataSet.create("h9-ds-o", "h9-other", singletonList(row("h9-x1", "id", "h9-x1", "label", "blue")), null)), null, null), null);

        // CONCAT_WS skips nulls, so the plain map's row reads "h9-i2:ink" with no created_by,
        // while the fixed map's row ends with "h9-sync".
        assertEquals(asList("h9-i1:pen:h9-sync", "h9-i2:ink"), rows("SELECT CONCAT_WS(':', id, name, created_by) FROM " + T + "h9_items ORDER BY id"));
        // That table has label instead of name, and the row lands there with its own column.
        assertEquals(singletonList("h9-x1:blue"), rows("SELECT CONCAT_WS(':', id, label) FROM h9_other.h9_items"));
    }

    @Test
    void refusesNoDataSetsFilesWithoutMappingsAndUnknownMapKeys() {
        List<DataSet> unknown = singletonList(DataSet.create("h9-ds-x", "h9-no-such-key", singletonList(row("h9-x", "ID", "h9-x")), null));
        // An empty data set list is bad input; a file URL with no URL mapping is bad input even
        // when the map key is unknown, and only the unknown key alone gives SaasNofoundException.
        assertThrows(SaasBadException.class, () -> dataSyncService.create(CreateDataSyncCommand.create(emptyList(), null, null), null));
        assertThrows(SaasBadException.class, () -> dataSyncService.create(CreateDataSyncCommand.create(unknown, FILE_URL, null), null));
        assertThrows(SaasNofoundException.class, () -> dataSyncService.create(CreateDataSyncCommand.create(unknown, null, null), null));
    }

    @Test
    void downloadsEachFileUnderTheRootAndRefusesATargetLeavingIt() throws Exception {
        // Port 0 lets the system pick a free loopback port; the handler answers with the request
        // path, so each file's content equals its URL path, e.g. "/a.txt".
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        Path root = Paths.get(appConfigProperty.getRootPath());
        try {
            CreateSyncFileCommand.CreateSyncFileCommandResult result = dataSyncService.create(CreateSyncFileCommand.create("h9-files", asList(
                    item(base + "/a.txt", "h9-files/a.txt"), item(base + "/b.txt", "h9-files/sub/b.txt"), item(base + "/c.txt", "../h9-escape.txt"))));

            // Results come back in request order, and only the item leaving the root fails.
            assertEquals(asList(true, true, false), result.getFileItems().stream().map(CreateSyncFileCommand.FileItemResponse::isSuccess).collect(Collectors.toList()));
            assertEquals("/a.txt", new String(Files.readAllBytes(root.resolve("h9-files/a.txt"))));
            assertEquals("/b.txt", new String(Files.readAllBytes(root.resolve("h9-files/sub/b.txt"))));
            // normalize resolves the ".." so the check looks at the real place just above the
            // root.
            assertFalse(Files.exists(root.resolve("../h9-escape.txt").normalize()));
        } finally {
            // Stops the server at once and removes the download directory even when an assertion
            // fails.
            server.stop(0);
            FileSystemUtils.deleteRecursively(root.resolve("h9-files"));
        }
    }

    private static FileItemRequestDto item(String sourceUrl, String targetPath) {
        FileItemRequestDto item = new FileItemRequestDto();
        item.setSourceUrl(sourceUrl);
        item.setTargetPath(targetPath);
        return item;
    }
}
