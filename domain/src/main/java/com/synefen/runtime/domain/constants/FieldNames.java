package com.synefen.runtime.domain.constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 文件字段: a field holds files when its name says so; its value is a JSON array of items with a "path".
 */
public class FieldNames {
    private final static String PATH = "path";
    private final static String ORIGINAL_PATH = "originalPath";

    /**
     * Name parts (any case) that mark an attachment or image field, e.g. "ITEM_ATTACHMENT", "imageUploadValue".
     */
    private final static String[] FILE_FIELD_MARKERS = {"attachment", "upload", "image", "file", "附件", "图片"};

    public static boolean isFile(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        String lowerName = name.toLowerCase(Locale.ROOT);
        for (String marker : FILE_FIELD_MARKERS) {
            if (lowerName.contains(marker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives each item of a file value its path on the site ("originalPath") and keeps "path" relative to the
     * site, so the file lands on the same relative path in the target. A value that is no JSON array is
     * returned as given. domainId and rowId do not change where a file goes.
     */
    public static Object formattedFileValue(String sitePrefix, String domainId, String rowId, String value) {
        JSONArray items = parseItems(value);
        if (items == null) {
            return value;
        }
        for (Object item : items) {
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject fileItem = (JSONObject) item;
            String path = fileItem.getString(PATH);
            if (StringUtils.isEmpty(path)) {
                continue;
            }
            String relativePath = path;
            if (!StringUtils.isEmpty(sitePrefix) && path.startsWith(trimEnd(sitePrefix))) {
                relativePath = path.substring(trimEnd(sitePrefix).length());
            }
            fileItem.put(PATH, relativePath);
            fileItem.put(ORIGINAL_PATH, joinSite(sitePrefix, relativePath));
        }
        return items.toJSONString();
    }

    /**
     * The site paths of the files in a value; empty when the value is no JSON array.
     */
    public static Collection<String> extractPathValues(String sitePrefix, String value) {
        Collection<String> paths = new ArrayList<>();
        JSONArray items = parseItems(value);
        if (items == null) {
            return paths;
        }
        for (Object item : items) {
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject fileItem = (JSONObject) item;
            String originalPath = fileItem.getString(ORIGINAL_PATH);
            if (StringUtils.isEmpty(originalPath) && !StringUtils.isEmpty(fileItem.getString(PATH))) {
                originalPath = joinSite(sitePrefix, fileItem.getString(PATH));
            }
            if (!StringUtils.isEmpty(originalPath)) {
                paths.add(originalPath);
            }
        }
        return paths;
    }

    private static JSONArray parseItems(String value) {
        if (StringUtils.isEmpty(value) || !value.trim().startsWith("[")) {
            return null;
        }
        try {
            return JSON.parseArray(value);
        } catch (Exception ex) {
            return null;
        }
    }

    private static String joinSite(String sitePrefix, String path) {
        String lowerPath = path.toLowerCase(Locale.ROOT);
        if (StringUtils.isEmpty(sitePrefix) || lowerPath.startsWith("http://") || lowerPath.startsWith("https://")) {
            return path;
        }
        return String.format("%s/%s", trimEnd(sitePrefix), path.startsWith("/") ? path.substring(1) : path);
    }

    private static String trimEnd(String sitePrefix) {
        return sitePrefix.endsWith("/") ? sitePrefix.substring(0, sitePrefix.length() - 1) : sitePrefix;
    }

    /**
     * 文件路径选项: where a file is on the source site and where it goes in the target
     */
    @Data
    @NoArgsConstructor
    public static class PathOption {
        private String uid;
        private String path;
        private String originalPath;
    }
}
