/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
    /**
     * Writes destDir/name.zip holding the files (a folder with its content); a name met twice gets a number.
     */
    public static void compressFiles(String name, String[] paths, String destDir) throws IOException {
        File dir = new File(destDir);
        dir.mkdirs();
        File zip = new File(dir, name + ".zip");
        Set<String> entries = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), StandardCharsets.UTF_8)) {
            for (String path : paths) {
                add(out, new File(path), "", zip, entries);
            }
        }
    }

    private static void add(ZipOutputStream out, File file, String folder, File zip, Set<String> entries) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children == null ? new File[0] : children) {
                add(out, child, folder + file.getName() + "/", zip, entries);
            }
            return;
        }
        if (file.getCanonicalFile().equals(zip.getCanonicalFile())) {
            return;
        }
        String entry = folder + file.getName();
        for (int i = 1; !entries.add(entry); i++) {
            entry = folder + i + "_" + file.getName();
        }
        out.putNextEntry(new ZipEntry(entry));
        Files.copy(file.toPath(), out);
        out.closeEntry();
    }
}
