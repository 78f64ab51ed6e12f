/*
 * Uploads a local file to an FTP server, resuming a partial remote copy when there is one.
 * bcxUploadFile normalizes the remote path, connects, enters or creates the remote folder, and
 * then chooses by the remote listing. No single file means a new upload; an equal size means done;
 * a bigger remote file is left alone; a smaller one is handed to resume. The outcome is reported
 * as an UploadStatus, and the connection is closed in finally on every path after a successful
 * connect.
 */
package com.synefen.runtime.domain.syncs.ftp;

import com.synefen.runtime.domain.syncs.enums.UploadStatus;
import com.synefen.saas.core.exceptions.SaasBadException;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ftp 上传工具
 */
public class FtpUtils {
    private static final Logger logger = LoggerFactory.getLogger(FtpUtils.class);

    /**
     * 断点续传: uploads localPath to remotePath (taken from the FTP root), creating the remote folders.
     * A remote file of the local size counts as there already; a smaller one is resumed from its end (REST),
     * a bigger one is left alone. Throws when the server cannot be reached or refuses the login.
     */
    public static UploadStatus bcxUploadFile(String host, String userName, String password, int port,
                                             String remotePath, String localPath) throws Exception {
        File localFile = new File(localPath);
        if (!localFile.isFile()) {
            // Checked before connecting, so a missing local file costs no network call.
            return UploadStatus.File_Not_Exits;
        }
        // Example: "docs/a.pdf" becomes "/docs/a.pdf", giving remoteDir "/docs" and remoteName
        // "a.pdf". For "a.pdf", remoteDir is "" and becomes "/" at 1126.
        String remoteFile = remotePath.startsWith("/") ? remotePath : "/" + remotePath;
        String remoteDir = remoteFile.substring(0, remoteFile.lastIndexOf('/'));
        String remoteName = remoteFile.substring(remoteFile.lastIndexOf('/') + 1);

        SynefenFtpClient ftpClient = new SynefenFtpClient();
        FTPClient client = ftpClient.getClient();
        client.setControlEncoding("UTF-8");
        // Thrown before the try block, so no disconnect is attempted after a failed connect or
        // login.
        if (!ftpClient.connect(host, userName, password, port)) {
            throw new SaasBadException(String.format("FTP连接失败(%s:%s)", host, port));
        }
        try {
            String dir = remoteDir.isEmpty() ? "/" : remoteDir;
            // Creation is tried only when changing into the folder fails. If both fail, the upload
            // stops with Create_Directory_Fail, still disconnecting in finally.
            if (!ftpClient.changeDir(dir) && !ftpClient.createDirectory(dir)) {
                return UploadStatus.Create_Directory_Fail;
            }
            // Binary mode keeps bytes unchanged; ASCII mode could rewrite line endings and break
            // the size checks below.
            client.setFileType(FTP.BINARY_FILE_TYPE);
            // Listed by bare name, relative to the server's current working directory.
            FTPFile[] remoteFiles = client.listFiles(remoteName);
            // A missing name, a folder, or a listing that is not exactly one entry all lead to a
            // full new upload.
            if (remoteFiles == null || remoteFiles.length != 1 || !remoteFiles[0].isFile()) {
                return ftpClient.uploadFile(localPath, remoteName) ? UploadStatus.Upload_New_File_Success : UploadStatus.Upload_New_File_Failed;
            }
            long remoteSize = remoteFiles[0].getSize();
            long localSize = localFile.length();
            // Example: local 1000 bytes and remote 1000 gives File_Exits; remote 1200 gives
            // Remote_Bigger_Local; remote 400 resumes from byte 400.
            if (remoteSize == localSize) {
                return UploadStatus.File_Exits;
            }
            if (remoteSize > localSize) {
                return UploadStatus.Remote_Bigger_Local;
            }
            logger.info("FTP断点续传:{}, 从{}/{}开始", remoteFile, remoteSize, localSize);
            return resume(client, localFile, remoteName, remoteSize) ? UploadStatus.Upload_From_Break_Success : UploadStatus.Upload_From_Break_Failed;
        } finally {
            try {
                // A disconnect error is only logged, so it cannot replace the upload's returned
                // status.
                ftpClient.disconnect();
            } catch (Exception ex) {
                logger.warn("FTP断开连接异常:{}", ex.toString());
            }
        }
    }

    /**
     * Sends the local file from offset on (REST offset, then STOR) and checks the remote size afterwards.
     */
    private static boolean resume(FTPClient client, File localFile, String remoteName, long offset) throws Exception {
        boolean stored;
        try (RandomAccessFile raf = new RandomAccessFile(localFile, "r")) {
            // The stream starts at offset, so only the missing tail is read, for example bytes 400
            // to 999 of 1000.
            raf.seek(offset);
            InputStream in = Channels.newInputStream(raf.getChannel());
            // REST makes the server write from offset instead of from 0.
            client.setRestartOffset(offset);
            stored = client.storeFile(remoteName, in);
        } finally {
            // Reset in finally so a later transfer on the same client does not start at the old
            // offset.
            client.setRestartOffset(0);
        }
        if (!stored) {
            return false;
        }
        FTPFile[] remoteFiles = client.listFiles(remoteName);
        // Counted as success only when the server then lists exactly one entry whose size equals
        // the local length.
        return remoteFiles != null && remoteFiles.length == 1 && remoteFiles[0].getSize() == localFile.length();
    }
}
