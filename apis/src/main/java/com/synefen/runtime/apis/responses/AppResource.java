package com.synefen.runtime.apis.responses;

import java.util.Collections;

/**
 * A form of an application: content is its mapped table name, or its error when it cannot be read.
 */
public class AppResource {
    private final String id;
    private final String name;
    private final Object content;

    public AppResource(String id, String name, Object content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public static AppResource create(String id, String name, String tableName) {
        return new AppResource(id, name, tableName);
    }

    public static AppResource create(String id, String name, Exception ex) {
        return new AppResource(id, name, Collections.singletonMap("error", ex.toString()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getContent() {
        return content;
    }
}
