/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.util.List;

/**
 * Writes objects as JSON and reads them back, on Jackson.
 */
@Component
public class JsonProvider {
    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    /**
     * The JSON of the data; null for null.
     */
    public String getJson(Object data) {
        try {
            return data == null ? null : mapper.writeValueAsString(data);
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public <T> T getData(String json, Class<T> type) {
        try {
            return json == null ? null : mapper.readValue(json, type);
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public <T> List<T> getDataList(String json, Class<T> type) {
        try {
            return json == null ? null : mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, type));
        } catch (IOException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
