/*
 * Tests SynefenFtpClient against a LoopbackFtp server shared by the class. JUnit builds a new test
 * instance per test, so each test gets a fresh client, logged in before it and disconnected after
 * it, and its own local temp folder. One test walks a full round trip and checks the results on
 * the server's disk. The other checks the false, null or "400" results for a bad login, missing
 * paths and a folder tree that cannot be fully emptied.
 */
package com.synefen.runtime.domain.syncs.ftp;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SynefenFtpClientTest {
    private static LoopbackFtp ftp;
    @TempDir
    Path local;
    private final SynefenFtpClient client = new SynefenFtpClient();

    @BeforeAll
    static void start() throws Exception {
        ftp = new LoopbackFtp();
    }

    @AfterAll
    static void stop() {
        ftp.close();
    }

    @BeforeEach
    void connect() throws Exception {
        assertTrue(client.connect(ftp.host, LoopbackFtp.USER, LoopbackFtp.PASSWORD, ftp.port));
    }

    @AfterEach
    void disconnect() throws Exception {
        client.disconnect();
    }

    @Test
    void uploadsListsRenamesDeletesAndDownloads() throws Exception {
        Path a = Files.write(local.resolve("a.txt"), "alpha".getBytes(StandardCharsets.UTF_8));
        assertTrue(client.createDirectory("/docs/sub/deep"));
        // Relative paths resolve from the user's home after login, so these folders land at /solo
        // and /rel/sub.
        assertTrue(client.createDirectory("solo") && client.createDirectory("rel/sub"));
        assertTrue(Files.isDirectory(ftp.remote("/solo")) && Files.isDirectory(ftp.remote("/rel/sub")));
        assertTrue(client.uploadFile(a.toString(), "/docs/a.txt"));
        assertTrue(client.uploadFile(new ByteArrayInputStream("beta".getBytes(StandardCharsets.UTF_8)), "/docs/sub/b.txt"));
        // /docs holds a.txt and the folder sub: the file listing gives only a.txt, and the folder
        // listing gives only sub.
        assertEquals(Collections.singletonList("a.txt"), client.listFileNameInDir("/docs"));
        assertEquals(Collections.singletonList("sub"), client.listSubDirInDir("/docs"));
        // "beta" is 4 bytes long.
        assertEquals(4, client.listFileInDir("/docs/sub").get(0).getSize());

        // The new name comes first and the old name second; success returns "200".
        assertEquals("200", client.reName("/docs/renamed.txt", "/docs/a.txt"));
        Path down = local.resolve("down.txt");
        assertTrue(client.downloadFile("/docs/renamed.txt", down.toString()));
        assertEquals("alpha", new String(Files.readAllBytes(down), StandardCharsets.UTF_8));
        assertTrue(client.deleteFile("/docs/renamed.txt"));
        assertFalse(Files.exists(ftp.remote("/docs/renamed.txt")));

        // Re-uploads a.txt so that /docs again holds a file beside sub/deep and sub/b.txt for the
        // recursive delete.
        assertTrue(client.uploadFile(a.toString(), "/docs/a.txt"));
        assertTrue(client.deleteServerFiles("/docs"));
        assertFalse(Files.exists(ftp.remote("/docs")));
    }

    @Test
    void reportsWhatItCannotDo() throws Exception {
        // Uses a separate client so the logged-in one stays usable for the rest of the test.
        assertFalse(new SynefenFtpClient().connect(ftp.host, LoopbackFtp.USER, "wrong", ftp.port));
        // A rename whose source is missing gives "400".
        assertEquals("400", client.reName("/nothing/new.txt", "/nothing/old.txt"));
        ftp.put("/old.txt", new byte[]{1});
        // Only /old.txt exists, not /nothing/old.txt, so the delete fails and /old.txt stays.
        assertFalse(client.deleteFile("/nothing/old.txt"));
        assertTrue(Files.exists(ftp.remote("/old.txt")));
        assertFalse(client.deleteFile("/missing.txt"));
        // the listing leaves out the hidden file, so t/a stays, and t with it
        ftp.put("/t/a/.keep", new byte[]{1});
        ftp.put("/t/b.txt", new byte[]{2});
        // The call returns false even though it still removes b.txt, as the next assertion checks.
        assertFalse(client.deleteServerFiles("/t"));
        assertFalse(Files.exists(ftp.remote("/t/b.txt")));
        // A missing folder gives null, not an empty list.
        assertNull(client.listFileNameInDir("/nothing"));
        assertFalse(client.downloadFile("/nothing/old.txt", local.resolve("x.txt").toString()));
    }
}
