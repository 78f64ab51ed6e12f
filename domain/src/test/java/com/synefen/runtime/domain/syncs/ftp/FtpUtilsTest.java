/*
 * Tests FtpUtils.bcxUploadFile against one LoopbackFtp server that starts before the class and
 * stops after it, so server state carries over between tests. Each test writes its own local files
 * into a temp folder shared by the class and seeds remote files with put. It then checks the
 * returned UploadStatus and the bytes left on the server. Local file names and remote paths differ
 * between tests because both folders are shared.
 */
package com.synefen.runtime.domain.syncs.ftp;

import com.synefen.runtime.domain.syncs.enums.UploadStatus;
import com.synefen.saas.core.exceptions.SaasBadException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class FtpUtilsTest {
    private static LoopbackFtp ftp;
    @TempDir
    static Path local;

    @BeforeAll
    static void start() throws Exception {
        ftp = new LoopbackFtp();
    }

    @AfterAll
    static void stop() {
        ftp.close();
    }

    private static Path file(String name, String content) throws Exception {
        return Files.write(local.resolve(name), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Always passes the valid credentials. The argument order is host, user, password, port,
     * remote path, local path.
     */
    private static UploadStatus upload(String remotePath, Path localFile) throws Exception {
        return FtpUtils.bcxUploadFile(ftp.host, LoopbackFtp.USER, LoopbackFtp.PASSWORD, ftp.port, remotePath, localFile.toString());
    }

    @Test
    void uploadsNewFileIntoFoldersItCreates() throws Exception {
        // The non-ASCII text makes the byte comparison also cover multi-byte UTF-8 content.
        Path a = file("a.txt", "new file 新文件");
        // None of the folders on this path exist yet, so success requires the upload to create
        // nested folders.
        assertEquals(UploadStatus.Upload_New_File_Success, upload("/in/2024/05/a.txt", a));
        assertArrayEquals(Files.readAllBytes(a), Files.readAllBytes(ftp.remote("/in/2024/05/a.txt")));
    }

    @Test
    void resumesPartlyUploadedFileFromWhereItStops() throws Exception {
        // 5000 copies of ten digits give a local file of 50,000 bytes.
        Path b = file("b.txt", String.join("", java.util.Collections.nCopies(5000, "0123456789")));
        byte[] content = Files.readAllBytes(b);
        // The part already there is marked, so a full re-upload would not keep it.
        byte[] part = new byte[20000];
        Arrays.fill(part, (byte) 'X');
        // Seeds the first 20,000 of the 50,000 bytes on the server.
        ftp.put("/resume/b.txt", part);
        assertEquals(UploadStatus.Upload_From_Break_Success, upload("/resume/b.txt", b));
        // The expected result is 20,000 'X' bytes followed by local bytes 20,000 to 49,999, which
        // proves the upload appended from offset 20,000.
        byte[] expected = content.clone();
        System.arraycopy(part, 0, expected, 0, part.length);
        assertArrayEquals(expected, Files.readAllBytes(ftp.remote("/resume/b.txt")));
    }

    @Test
    void leavesFileThereInFullOrBiggerAlone() throws Exception {
        Path c = file("c.txt", "12345");
        ftp.put("/same/c.txt", "abcde".getBytes(StandardCharsets.UTF_8));
        ftp.put("/same/d.txt", "1234567".getBytes(StandardCharsets.UTF_8));
        // The remote file has the same 5-byte length but different content, and it is left as it
        // is, so only the size decided this status.
        assertEquals(UploadStatus.File_Exits, upload("/same/c.txt", c));
        // The 7-byte remote file is larger than the 5-byte local one.
        assertEquals(UploadStatus.Remote_Bigger_Local, upload("/same/d.txt", c));
        assertEquals("abcde", new String(Files.readAllBytes(ftp.remote("/same/c.txt")), StandardCharsets.UTF_8));
        assertEquals("1234567", new String(Files.readAllBytes(ftp.remote("/same/d.txt")), StandardCharsets.UTF_8));
    }

    @Test
    void reportsMissingFileUnmadeFolderAndRefusedLogin() throws Exception {
        Path e = file("e.txt", "e");
        assertEquals(UploadStatus.File_Not_Exits, upload("/in/e.txt", local.resolve("missing.txt")));
        // A plain file at /blocker makes it impossible to create the folder /blocker.
        ftp.put("/blocker", new byte[]{1});
        assertEquals(UploadStatus.Create_Directory_Fail, upload("/blocker/e.txt", e));
        // A refused login throws SaasBadException instead of returning a status.
        assertThrows(SaasBadException.class, () -> FtpUtils.bcxUploadFile(ftp.host, LoopbackFtp.USER, "wrong", ftp.port, "/in/e.txt", e.toString()));
    }
}
