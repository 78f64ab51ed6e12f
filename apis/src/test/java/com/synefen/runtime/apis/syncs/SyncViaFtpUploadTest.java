/*
 * Runs a data sync whose rows list files, then checks that SyncViaFtpService writes the rows to
 * the target database and records an upload outcome for each file in sync_file_queues. The first
 * test starts an in-process Apache FtpServer on loopback with one file new, one half uploaded and
 * one missing at the source. The second points the FTP settings at a socket that only greets, so
 * the upload cannot finish. Both tests first call mapTarget, which stores the mapping under the
 * key that dataSet refers to. cleanUp stops the server and deletes the "h10-" rows afterwards.
 */
package com.synefen.runtime.apis.syncs;

import com.synefen.runtime.domain.syncs.commands.CreateDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.CreateFtpDataSyncCommand;
import com.synefen.runtime.domain.syncs.commands.results.CreateDataSyncCommandResult;
import com.synefen.runtime.domain.syncs.dtos.DataSetDto;
import com.synefen.runtime.domain.syncs.dtos.FtpConfigInfoDto;
import com.synefen.runtime.domain.syncs.enums.ProcessedStatus;
import com.synefen.runtime.domain.syncs.services.SyncViaFtpService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
@AutoConfigureMockMvc
class SyncViaFtpUploadTest {
    /**
     * Source site prefix, used both in the file lists of the rows and in the download URLs and
     * their mappings.
     */
    private static final String SITE = "http://source";
    @Autowired
    private SyncViaFtpService syncViaFtpService;
    @Autowired
    private JdbcTemplate jdbc;
    @Value("${spring.datasource.url}")
    private String datasourceUrl;
    @TempDir
    Path dir;
    private FtpServer server;

    @AfterEach
    void cleanUp() {
        if (server != null) server.stop();
        jdbc.update("delete from sync_file_queues where sync_queue_id like 'h10-%'");
        jdbc.update("delete from sync_data_logs where sync_queue_id like 'h10-%'");
        jdbc.update("delete from sync_data_maps where id like 'h10-%'");
    }

    @Test
    void syncsDataSetsAndUploadsTheirFilesByFtp() throws Exception {
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Path home = Files.createDirectories(dir.resolve("ftp"));
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(loopback);
        // Port 0 lets the server pick a free port; the port actually bound is read back from the
        // factory's listener when the FTP config is built.
        listener.setPort(0);
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("h10");
        user.setPassword("h10-pw");
        user.setHomeDirectory(home.toString());
        // Without WritePermission the user could not create the upload directories or store files
        // under its home.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();

        mapTarget();

        // Local files: a new, b half on the server already, c missing
        Path files = Files.createDirectories(dir.resolve("files"));
        byte[] a = "alpha file".getBytes(StandardCharsets.UTF_8);
        // 3000 copies of "bravo-" give 18000 bytes, so the half written remotely below is a
        // 9000-byte partial file.
        byte[] b = String.join("", Collections.nCopies(3000, "bravo-")).getBytes(StandardCharsets.UTF_8);
        Files.write(files.resolve("a.txt"), a);
        Files.write(files.resolve("b.txt"), b);
        // The remote copy lies at h10/uploads under the FTP home, which matches the config's path
        // /h10 plus the item path /uploads/b.txt. It holds only the first half, so the upload has
        // to resume.
        Path remoteB = Files.createDirectories(home.resolve("h10/uploads")).resolve("b.txt");
        Files.write(remoteB, Arrays.copyOf(b, b.length / 2));

        Map<String, String> mappings = new HashMap<>();
        StringBuilder filePaths = new StringBuilder();
        // Each name gets a download URL naming its local path, mapped to its site URL under
        // /uploads, and all URLs are joined with trailing commas. c.txt is never written, so its
        // source does not exist.
        for (String name : new String[]{"a.txt", "b.txt", "c.txt"}) {
            String url = SITE + "/download?path=" + files.resolve(name);
            mappings.put(url, SITE + "/uploads/" + name);
            filePaths.append(url).append(',');
        }
        CreateDataSyncCommand.DataSet first = dataSet("h10-ftp-1", "h10-r1", "[{\"path\":\"/uploads/a.txt\"},{\"path\":\"/uploads/b.txt\"}]");
        CreateDataSyncCommand.DataSet second = dataSet("h10-ftp-2", "h10-r2", "[{\"path\":\"/uploads/c.txt\"}]");
        // The assertions below find all three files, c.txt included, under the first data set's
        // queue id h10-ftp-1.
        CreateDataSyncCommandResult result = syncViaFtpService.create(
                CreateFtpDataSyncCommand.create(Arrays.asList(first, second), filePaths.toString(), mappings), ftpConfig(factory.getListener("default").getPort()));

        assertTrue(result.isSavedFileQueued());
        assertTrue(result.getDataSetResults().stream().allMatch(CreateDataSyncCommandResult.DataSetResult::isSuccess));
        assertEquals(2, jdbc.queryForObject("select count(*) from h10_target.h10_items where ID in ('h10-r1','h10-r2')", Integer.class));
        Map<String, Object> outcomes = new HashMap<>();
        jdbc.queryForList("select path, status, result from sync_file_queues where sync_queue_id = 'h10-ftp-1'")
                .forEach(q -> outcomes.put((String) q.get("path"), ProcessedStatus.values()[((Number) q.get("status")).intValue()] + ":" + q.get("result")));
        assertEquals(3, outcomes.size());
        assertEquals("DoneForDownloading:上传新文件成功", outcomes.get("/uploads/a.txt"));
        assertEquals("DoneForDownloading:断点续传成功", outcomes.get("/uploads/b.txt"));
        assertEquals("ErrorForDownloading:源文件不存在", outcomes.get("/uploads/c.txt"));
        assertArrayEquals(a, Files.readAllBytes(home.resolve("h10/uploads/a.txt")));
        // b's remote copy, after the resume, must equal the whole local file rather than the
        // 9000-byte half.
        assertArrayEquals(b, Files.readAllBytes(remoteB));
    }

    @Test
    void anUploadThatOutlastsItsWaitKeepsItsQueueEntryAsFailed() throws Exception {
        mapTarget();
        // an FTP server that greets and then answers nothing
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            CompletableFuture<Socket> greeted = CompletableFuture.supplyAsync(() -> {
                try {
                    Socket socket = silent.accept();
                    socket.getOutputStream().write("220 h10\r\n".getBytes(StandardCharsets.US_ASCII));
                    return socket;
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            });
            String url = SITE + "/download?path=" + Files.write(dir.resolve("a.txt"), new byte[]{1});
            CreateDataSyncCommandResult result = syncViaFtpService.create(CreateFtpDataSyncCommand.create(
                    Collections.singletonList(dataSet("h10-ftp-3", "h10-r3", "[{\"path\":\"/uploads/a.txt\"}]")), url,
                    Collections.singletonMap(url, SITE + "/uploads/a.txt")), ftpConfig(silent.getLocalPort()));
            // Waiting at most 10 seconds makes the test fail instead of hang if the service never
            // connected; closing the socket frees the accepted connection.
            greeted.get(10, TimeUnit.SECONDS).close();
            assertTrue(result.isSavedFileQueued());
            // Exactly one queue entry must remain, marked ErrorForDownloading, even though the
            // upload was cut off by its wait limit.
            assertEquals(Collections.singletonList(ProcessedStatus.ErrorForDownloading.ordinal()),
                    jdbc.queryForList("select status from sync_file_queues where sync_queue_id = 'h10-ftp-3'", Integer.class));
        }
    }

    /** Target: database h10_target on the service's server. */
    private void mapTarget() {
        jdbc.execute("create database if not exists h10_target");
        jdbc.execute("create table if not exists h10_target.h10_items (ID varchar(50) primary key, ITEM_ATTACHMENT text, LASTMODIFIED datetime)");
        jdbc.update("delete from h10_target.h10_items");
        // replaceFirst takes a regex, so the question mark is escaped; the URL only changes when
        // it contains "/test?".
        String targetUrl = datasourceUrl.replaceFirst("/test\\?", "/h10_target?");
        // The mapping lists no columns and has autoMap off. The fields ID, ITEM_ATTACHMENT and
        // LASTMODIFIED that dataSet sends have the same names as the h10_items columns.
        jdbc.update("insert into sync_data_maps (id, map_key, target_config) values (?, ?, ?)", "h10-ftp-map", "h10-ftp-items",
                "{\"jdbcConnection\":{\"url\":\"" + targetUrl + "\",\"username\":\"root\",\"password\":\"\",\"driverClass\":\"com.mysql.cj.jdbc.Driver\","
                        + "\"sqlParserBeanName\":\"mysqlSqlParser\"},\"tableMap\":{\"tableName\":\"h10_items\",\"columns\":[],\"autoMap\":false}}");
    }

    private static FtpConfigInfoDto ftpConfig(int port) {
        FtpConfigInfoDto ftpConfig = new FtpConfigInfoDto();
        ftpConfig.setUseFtp(true);
        ftpConfig.setHost(InetAddress.getLoopbackAddress().getHostAddress());
        ftpConfig.setPort(port);
        ftpConfig.setUserName("h10");
        ftpConfig.setPassword("h10-pw");
        // Remote base directory under the FTP user's home that item paths are appended to, giving
        // h10/uploads/a.txt in the first test.
        ftpConfig.setFilePath("/h10");
        return ftpConfig;
    }

    private static CreateDataSyncCommand.DataSet dataSet(String id, String rowId, String files) {
        // "h10-ftp-items" must equal the map_key that mapTarget stores, or the sync finds no
        // target. ITEM_ATTACHMENT carries the JSON file list given by the caller.
        return CreateDataSyncCommand.DataSet.create(id, "h10-ftp-items", Collections.singletonList(DataSetDto.Row.create(rowId, Arrays.asList(
                DataSetDto.FieldValue.create(SITE, "domain-1", rowId, "ID", rowId),
                DataSetDto.FieldValue.create(SITE, "domain-1", rowId, "ITEM_ATTACHMENT", files),
                DataSetDto.FieldValue.create(SITE, "domain-1", rowId, "LASTMODIFIED", "2024-05-01 10:00:00")))), null);
    }
}
