/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import org.springframework.stereotype.Component;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The second-level cache shared by the service's parts, kept in process; entries honour their expiry.
 */
@Component
public class DistributedCacheProvider {
    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    public Object get(String key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry[1] != null && (long) entry[1] <= System.currentTimeMillis()) {
            entries.remove(key, entry);
            return null;
        }
        return entry[0];
    }

    public void put(String key, Object value) {
        entries.put(key, new Object[]{value, null});
    }

    /**
     * Keeps the value for the given seconds.
     */
    public void put(String key, Object value, long seconds) {
        entries.put(key, new Object[]{value, System.currentTimeMillis() + seconds * 1000L});
    }

    public void remove(String key) {
        entries.remove(key);
    }

    /**
     * The keys that hold a live value and start with the prefix.
     */
    public Collection<String> keys(String prefix) {
        return entries.keySet().stream().filter(key -> key.startsWith(prefix) && get(key) != null).collect(Collectors.toList());
    }
}
