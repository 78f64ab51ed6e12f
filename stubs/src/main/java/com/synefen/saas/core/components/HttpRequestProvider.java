/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Outgoing HTTP requests.
 */
@Component
public class HttpRequestProvider {
    /**
     * Streams the URL into the file, creating its folders.
     */
    public void download(String url, String filePath) throws IOException {
        Path target = Paths.get(filePath);
        if (target.getParent() != null) {
            Files.createDirectories(target.getParent());
        }
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
