/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import org.springframework.stereotype.Component;

import java.util.function.Supplier;

/**
 * An in-process cache whose entries live for the seconds they are given, kept apart from the second-level cache.
 */
@Component
public class CacheProvider {
    /**
     * How long an entry lives when no time is given.
     */
    public static final int DEFAULT_SECONDS = 10 * 60;

    private final DistributedCacheProvider entries = new DistributedCacheProvider();

    public Object getData(String key, Supplier<Object> loader) {
        return getData(key, loader, DEFAULT_SECONDS);
    }

    /**
     * The cached value of the key, or the loader's value, kept for the given seconds; a null value is not kept.
     */
    public Object getData(String key, Supplier<Object> loader, int seconds) {
        Object value = entries.get(key);
        if (value == null) {
            value = loader.get();
            if (value != null) {
                entries.put(key, value, seconds);
            }
        }
        return value;
    }
}
