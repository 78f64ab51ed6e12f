/*
 * Stand-in for the maker's framework (com.synefen.saas.core), which is not published: only the members this
 * project calls, written from those callers.
 */
package com.synefen.saas.core.components;

import org.springframework.stereotype.Component;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the current thread.
 */
@Component
public class ThreadContextManager {
    private final ThreadLocal<Map<String, Object>> context = ThreadLocal.withInitial(HashMap::new);

    public Object get(String key) {
        return context.get().get(key);
    }

    public void put(String key, Object value) {
        context.get().put(key, value);
    }
}
