/*
 * Hosts an in-process FTP server for tests and maps FTP paths to files under the user's home, so
 * tests can seed remote files with put and read back what clients wrote with remote. Create it,
 * connect with host, port, USER and PASSWORD, then call close to stop the server.
 */
package com.synefen.runtime.domain.syncs.ftp;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Apache FtpServer on a free loopback port; one user who may write, whose home is a new temp folder.
 */
class LoopbackFtp implements AutoCloseable {
    static final String USER = "h10";
    static final String PASSWORD = "h10-pw";
    final String host = InetAddress.getLoopbackAddress().getHostAddress();
    final Path home;
    final int port;
    private final FtpServer server;

    LoopbackFtp() throws Exception {
        home = Files.createTempDirectory("h10-ftp");
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(host);
        // Port 0 lets the operating system pick a free port.
        listener.setPort(0);
        FtpServerFactory factory = new FtpServerFactory();
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.toString());
        // Without WritePermission the server would refuse uploads, folder creation and deletes.
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        factory.getUserManager().save(user);
        server = factory.createServer();
        server.start();
        // The port is read only after start, once the listener has bound the port the system
        // chose.
        port = factory.getListener("default").getPort();
    }

    Path remote(String path) {
        // Drops a leading slash because Path.resolve returns an absolute argument unchanged, which
        // would point outside home; for example, "/in/a.txt" maps to home/in/a.txt.
        return home.resolve(path.startsWith("/") ? path.substring(1) : path);
    }

    Path put(String path, byte[] content) throws Exception {
        Path file = remote(path);
        // Creates missing parent folders so that a seeded path such as /resume/b.txt works on an
        // empty server.
        Files.createDirectories(file.getParent());
        return Files.write(file, content);
    }

    @Override
    public void close() {
        server.stop();
    }
}
