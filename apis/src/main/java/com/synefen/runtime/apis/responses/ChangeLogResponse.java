/*
 * Immutable view of one change-log row returned to clients. It is built only through the
 * constructor or create, and its getters supply the JSON fields.
 */
package com.synefen.runtime.apis.responses;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.sql.Timestamp;

/**
 * A row of sync_change_logs: the export is finished when current reaches total.
 */
public class ChangeLogResponse {
    private final String id;
    private final String name;
    private final String path;
    /**
     * Both counts are boxed Longs and may be null, so compare current with total through equals,
     * never with ==.
     */
    private final Long total;
    private final Long current;
    private final String result;
    /**
     * Jackson writes the time as text in the GMT+8 zone with second precision, so readers must
     * parse it with that same pattern and zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private final Timestamp createdTime;

    public ChangeLogResponse(String id, String name, String path, Long total, Long current, String result, Timestamp createdTime) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.total = total;
        this.current = current;
        this.result = result;
        this.createdTime = createdTime;
    }

    public static ChangeLogResponse create(String id, String name, String path, Long total, Long current, String result, Timestamp createdTime) {
        return new ChangeLogResponse(id, name, path, total, current, result, createdTime);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Long getTotal() {
        return total;
    }

    public Long getCurrent() {
        return current;
    }

    public String getResult() {
        return result;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }
}
