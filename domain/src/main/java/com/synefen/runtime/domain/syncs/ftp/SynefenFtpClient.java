/*
 * Wraps a single Apache Commons Net FTPClient, or an implicit-TLS FTPSClient, behind connect,
 * transfer, listing, directory and delete operations. Callers connect first, then issue
 * operations, then disconnect. Because every operation runs on the same client, they share the
 * server-side working directory: listing, directory creation and deletion change it and leave it
 * changed, while isARemoteDirectory restores it. Most failures come back as false, null or a
 * string code rather than as exceptions.
 */
package com.synefen.runtime.domain.syncs.ftp;

import io.jsonwebtoken.lang.Collections;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SynefenFtpClient {

    private static final Logger logger = LoggerFactory.getLogger(SynefenFtpClient.class);

    /**
     * The one connection all methods use; its working directory persists between calls.
     */
    private FTPClient client;

    public SynefenFtpClient()
    {
        client = new FTPClient();
    }

    public FTPClient getClient() {
        return client;
    }

    public void setClient(FTPClient client) {
        this.client = client;
    }

    /**
     * FTPSClient(true) selects implicit TLS, where the socket is encrypted from the start rather
     * than upgraded by a command.
     */
    public SynefenFtpClient(boolean ftps)
    {
        if (ftps) {
            try {
                client = new FTPSClient(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            client = new FTPClient();
        }
    }

    public boolean changeDir(String remotePath) throws Exception
    {
        // Relative paths resolve against the current working directory; false means the server
        // refused the change.
        return client.changeWorkingDirectory(remotePath);
    }

    /**
     * 连接ftp服务器，注意必须为客户端模式才能来上传文件（客户端上传数据）
     * 建立FTP数据连接有两种方式：PORT和PASV。前者是以主动的方式连接，后者是被动的方式。 在PORT方式中，客户端用一个本地端口连接FTP服务器的21端口，客户端随机打开一个大号端口接受服务器反向的数据连接。
     * PASV方式中，客户端用两个本地端口连接FTP服务器(默认21端口和一个客户端打开的大号端口)。
     * 在用PORT方式建立ftp高速连接中，是由服务器向客户端打开一个连接来传送数据，这在客户端有防火墙过滤或者客户端使用local
     * Linux//Unix下proxy方式上网时限时不能使用。这时我们可以用PASV方式来建立FTP的高速连接。
     */
    public boolean connect(String host, String username, String password, int port) throws Exception
    {
        boolean result = false;
        // Set before connect because it governs the socket connect; 30000 ms is 30 seconds.
        client.setConnectTimeout(30000);
        try {
            logger.info("FTP连接到主机：{}，端口：{}", host, port);
            client.connect(host, port);
            logger.info("FTP登录账号：用户名：{}", username);
            // Login's boolean result is not kept; the reply code read below covers it.
            client.login(username, password);
            logger.info("FTP连接开通端口来传输数据");
            // This only sets client state and sends no command, so it makes later data transfers
            // passive and leaves the login reply as the last one.
            client.enterLocalPassiveMode();

            logger.info("FTP连接获取返回decode");
            int reply = client.getReplyCode();
            logger.info("FTP返回decode:{}", reply);
            // Positive completion means a 2xx code, such as 230 after a successful login; a 530
            // refusal disconnects and returns false.
            if (!FTPReply.isPositiveCompletion(reply)) {
                client.disconnect();
                logger.error("FTP连接失败，主机：{}，用户:{}", host, username);
                result = false;
                return result;
            }
            logger.info("FTP连接成功，主机：{}，用户:{}", host, username);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            if (client.isConnected()) {
                client.disconnect();
            }
        }
        return result;
    }

    public void disconnect() throws Exception
    {
        logger.debug("FTP request disconnect");
        if (client != null) {
            try {
                // Logout goes first, and the socket is closed in finally even if logout throws;
                // that exception still reaches the caller.
                client.logout();
            } finally {
                if (client.isConnected()) {
                    client.disconnect();
                }
            }
        }
    }

    /**
     * An existing local file counts as already downloaded and returns true without any size or
     * content comparison.
     */
    protected boolean downloadFileAfterCheck(String remotePath, String localFile) throws IOException
    {
        boolean rst;
        FileOutputStream out = null;
        try {
            File file = new File(localFile);
            //判断文件是否存在
            if(!file.exists())
            {
                // Binary mode stops the server from converting line endings, which would corrupt
                // non-text files.
                client.setFileType(FTP.BINARY_FILE_TYPE);
                out = new FileOutputStream(localFile);
                rst = client.retrieveFile(remotePath, out);
            }
            else
            {
                rst = true;
            }
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return rst;
    }

    /**
     * Unlike downloadFileAfterCheck, this always overwrites the local file; the stream is closed
     * whether or not retrieval succeeds.
     */
    public boolean downloadFile(String remotePath, String localFile) throws IOException
    {
        boolean rst;
        FileOutputStream out = null;
        try {
            client.setFileType(FTP.BINARY_FILE_TYPE);
            out = new FileOutputStream(localFile);
            rst = client.retrieveFile(remotePath, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return rst;
    }

    /**
     * Returns null when the directory cannot be entered, or an empty list when it holds no plain
     * files; the working directory is left at remoteDir.
     */
    public List<String> listFileNameInDir(String remoteDir) throws Exception
    {
        if (changeDir(remoteDir)) {
            org.apache.commons.net.ftp.FTPFile[] files = client.listFiles();
            List<String> v = new ArrayList<>();
            for (org.apache.commons.net.ftp.FTPFile file : files) {
                if (!file.isDirectory()) {
                    v.add(file.getName());
                }
            }
            return v;
        }
        return null;
    }

    /**
     * Same rules as listFileNameInDir, but returns the FTPFile entries so callers get size and
     * time metadata.
     */
    public List<FTPFile> listFileInDir(String remoteDir) throws Exception
    {
        if (changeDir(remoteDir)) {
            org.apache.commons.net.ftp.FTPFile[] files = client.listFiles();
            List<org.apache.commons.net.ftp.FTPFile> v = new ArrayList<>();
            for (org.apache.commons.net.ftp.FTPFile file : files) {
                if (!file.isDirectory()) {
                    v.add(file);
                }
            }
            return v;
        }
        return null;
    }

    public boolean uploadFile(String localFile, String remotePath) throws IOException
    {
        boolean rst;
        // Opened outside the try, so a missing local file throws FileNotFoundException to the
        // caller, while any failure during the store becomes false.
        FileInputStream in = new FileInputStream(localFile);
        try {
            client.setFileType(FTP.BINARY_FILE_TYPE);
            rst = client.storeFile(remotePath, in);
        }catch (Exception e){
            rst = false;
            e.printStackTrace();
            logger.error("{}上传到{}失败",localFile,remotePath);
        }
        finally {
            in.close();
        }
        return rst;
    }

    /**
     * Closes the caller's stream in every case, and exceptions from the store propagate rather
     * than becoming false.
     */
    public boolean uploadFile(InputStream in, String remotePath) throws IOException
    {
        boolean rst;
        try {
            client.setFileType(FTP.BINARY_FILE_TYPE);
            rst = client.storeFile(remotePath, in);
        }  finally {
            in.close();
        }

        return rst;
    }

    /**
     * Mirror of listFileNameInDir that keeps only directory entries.
     */
    public List<String> listSubDirInDir(String remoteDir) throws Exception
    {
        if (changeDir(remoteDir)) {
            org.apache.commons.net.ftp.FTPFile[] files = client.listFiles();
            List<String> v = new ArrayList<>();
            for (org.apache.commons.net.ftp.FTPFile file : files) {
                if (file.isDirectory()) {
                    v.add(file.getName());
                }
            }
            return v;
        }
        return null;
    }

    public boolean createDirectory(String dirName)
    {
        // On success the client is left inside the created or existing deepest directory.
        return createMultiDirectory(dirName);
    }
    /**
     * Renames the existing path remote to name. Returns "200" if the rename succeeded, "300" if
     * the server refused it, "400" if listing remote did not give exactly one entry, and "" on an
     * exception.
     */
    public String reName(String name, String remote) {
        try {

            client.enterLocalPassiveMode();
            client.setFileType(FTPClient.BINARY_FILE_TYPE);
            String result= null;
            // A single listed entry is taken as proof that the source exists before renaming.
            FTPFile[] files = client.listFiles(remote);
            if(files.length == 1){
                boolean status = client.rename(remote, name);
                result =  status ? "200" : "300";
            }else{
                result = "400";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public boolean isARemoteDirectory(String path)
    {
        // The current directory is saved so the probe below can restore it; if it cannot be read,
        // "/" is used instead.
        String cache;
        try {
            cache = client.printWorkingDirectory();
        } catch (NullPointerException e) {
            cache = "/";
        } catch (IOException e) {
            cache = "/";
            e.printStackTrace();
        }
        try {
            boolean isDir = changeDir(path);
            // Restores the working directory so the probe does not move later relative operations.
            changeDir(cache);
            return isDir;
        } catch (IOException e) {
            return false;
        } catch (Exception ex) {
            return false;

        }
    }

    /**
     * 得到FTP的当前目录
     */
    public String getWorkingDirectory() {
        try {
            // Returns null when the server query throws an IOException.
            return client.printWorkingDirectory();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 创建多层目录文件，如果有ftp服务器已存在该文件，则不创建，如果无，则创建
     */
    private boolean createMultiDirectory(String multiDirectory){

        boolean bool = false;
        try {
            try {
                // Empty elements are skipped: "/a/b" gives ["", "a", "b"] and "a/b" gives ["a", "b"],
                // and either way a then b are entered or created starting from the root. On success
                // the client is left in the deepest directory.
                String[] dirs = multiDirectory.split("/");
                // A path with no "/" is split on the platform separator instead, and the walk then
                // starts from that separator.
                if (dirs.length==1){
                    dirs = multiDirectory.split(File.separator);
                    client.changeWorkingDirectory(File.separator);
                }else{
                    client.changeWorkingDirectory("/");
                }
                //循环创建文件夹
                for (int i = 0; dirs != null && i < dirs.length; i++){
                    //如果存在这个文件夹就切换到该目录下
                    if (!dirs[i].isEmpty() && !client.changeWorkingDirectory(dirs[i])) {
                        //如果没有就创建一个再进入该目录
                        if (!client.makeDirectory(dirs[i])) {
                            // Returns false as soon as one level cannot be created or entered,
                            // leaving the client in the last directory it reached.
                            return false;
                        }else {
                            if (!client.changeWorkingDirectory(dirs[i])) {
                                return false;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return bool;
            }
        } catch (Throwable e) {
            // Catches everything, including a NullPointerException from a null path, and reports
            // it as false.
            return bool;
        }
        bool = true;
        return bool;

    }
    //删除指定路径的文件
    public boolean deleteFile(String path){
        // Splits the path at its last "/" into a directory and a file name, enters that directory,
        // then deletes the name with DELE.
        boolean flag = false;
        try {
            System.out.println("开始删除文件");
            // 分割字符串
            List split = Collections.arrayToList(path.split("\\/"));
            // 拿到文件名
            String filename = split.get(split.size() - 1).toString();
            System.out.println("文件名：" + filename);
            //拿到文件目录
            List subList = split.subList(0, split.size() - 1);
            StringBuilder sb = new StringBuilder();
            for (Object obj : subList) {
                sb.append(obj).append("/");
            }
            // For "/a/b/c.txt" the split gives ["", "a", "b", "c.txt"], so filename is "c.txt" and
            // pathname is "/a/b/"; a bare "c.txt" gives an empty pathname and deletes in the
            // current directory.
            String pathname = sb.toString();
            System.out.println("文件目录：" + pathname);
            //切换到对应文件目录，然后删除对应文件
            if (!pathname.isEmpty() && !client.changeWorkingDirectory(pathname)) {
                return false;
            }
            int dele = client.dele(filename);
            // DELE succeeds with a 2xx reply, typically 250; any other code returns false.
            if(FTPReply.isPositiveCompletion(dele)){
                flag = true;
                System.out.println("删除文件成功");
            }else{
                flag = false;
                System.out.println("删除文件失败");
            }
        } catch (Exception e) {
            System.out.println("删除文件失败");
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * @param deleteFiles 上传成功之后需要删除的文件名字
     * @return boolean 文件夹删除成功为true 删除失败为false
     * @Description 文件上传成功后删除此文件夹
     */
    public boolean deleteServerFiles(String deleteFiles){
            // Deletes a file or, recursively, a directory tree. For a directory, type starts true
            // and is cleared by any failed file delete, any failed subdirectory or a failed
            // removal of the directory itself.
            boolean type = false;
            //是否已经连接到服务器
            if(!(client.isConnected() && client.isAvailable())){
                System.out.println(">>>>>FTP服务器连接已经关闭或者连接无效*****放弃文件上传****");
                return false;
            }
            try {
                // Whether the working directory can be changed to the path decides whether it is
                // treated as a directory or as a file.
                boolean changeFlag = client.changeWorkingDirectory(deleteFiles);
                if(changeFlag){
                    //这个是目录
                    type = true;
                    FTPFile[] ftpFiles = client.listFiles();
                    for (FTPFile ftpFile : ftpFiles) {
                        System.out.println("----------------::::" + client.printWorkingDirectory());
                        //这个是文件
                        if(ftpFile.isFile()){
                            boolean deleteFlag = client.deleteFile(ftpFile.getName());
                            if(deleteFlag){
                                System.out.println(">>>>>删除服务器文件成功****"+ftpFile.getName());
                            }else{
                                System.out.println(">>>>>删除服务器文件失败****"+ftpFile.getName());
                                type = false;
                            }
                        }else{
                            String workingDirectory = client.printWorkingDirectory();
                            // The recursion ends by stepping back to its parent, which is this
                            // directory, so the loop goes on listing in the right place.
                            type = deleteServerFiles(workingDirectory+"/"+ftpFile.getName()) && type;
                        }
                    }
                    String workingDirectory = client.printWorkingDirectory();
                    // Removed only after its contents, because a non-empty directory generally
                    // cannot be removed; and from its parent, since a server may refuse to remove
                    // the working directory.
                    client.changeToParentDirectory();
                    // The saved absolute path still names the directory after stepping up to its
                    // parent.
                    type = client.removeDirectory(workingDirectory) && type;
                }else{
                    // A path that cannot be entered is deleted as a file, resolved against the
                    // current working directory if it is relative.
                    boolean deleteFlag = client.deleteFile(deleteFiles);
                    if(deleteFlag){
                        System.out.println(">>>>>删除服务器文件成功****"+deleteFiles);
                        type = true;
                    }else{
                        System.out.println(">>>>>删除服务器文件失败****"+deleteFiles);
                        type = false;
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // After an IOException, the value set before the failure is returned.
            return type;
    }
}
