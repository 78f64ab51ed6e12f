/*
 * Holds a chunk of rows together with a text buffer that collects tracking strings as they are
 * appended.
 */
package com.synefen.runtime.apis.dtos;

import java.util.Collection;
import java.util.Map;

/**
 * One chunk of a table's rows, with the tracking text of the queries that read it.
 */
public class ChangeLogDataResult {
    private final Collection<Map<String, Object>> data;
    /**
     * Appends are joined with no separator, and the getter hands out this same builder, so edits
     * through it show here.
     */
    private final StringBuilder trackingBuilder = new StringBuilder();

    public ChangeLogDataResult(Collection<Map<String, Object>> data) {
        this.data = data;
    }

    public static ChangeLogDataResult create(Collection<Map<String, Object>> data) {
        return new ChangeLogDataResult(data);
    }

    public void appendTracking(String tracking) {
        trackingBuilder.append(tracking);
    }

    public Collection<Map<String, Object>> getData() {
        return data;
    }

    public int getCountOfData() {
        // Throws if the result was created with null data.
        return data.size();
    }

    public StringBuilder getTrackingBuilder() {
        return trackingBuilder;
    }
}
