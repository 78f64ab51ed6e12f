/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * An in-process cache whose entries live for the seconds they are given.
 */
@Component
public class CacheProvider {
    /**
     * How long an entry lives when no time is given.
     */
    public static final int DEFAULT_SECONDS = 10 * 60;

    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    public Object getData(String key, Supplier<Object> loader) {
        return getData(key, loader, DEFAULT_SECONDS);
    }

    /**
     * The cached value of the key, or the loader's value, kept for the given seconds; a null value is not kept.
     */
    public Object getData(String key, Supplier<Object> loader, int seconds) {
        Object[] entry = entries.get(key);
        if (entry != null && (long) entry[1] > System.currentTimeMillis()) {
            return entry[0];
        }
        Object value = loader.get();
        if (value != null) {
            entries.put(key, new Object[]{value, System.currentTimeMillis() + seconds * 1000L});
        } else {
            entries.remove(key);
        }
        return value;
    }
}
