/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.runtime.macro;

import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

/**
 * The keys of the compiled scripts the host keeps, per application.
 */
@Component
public class RhinoJavaScriptCompiler {
    private final Map<String, Set<String>> keysByApplication = new ConcurrentSkipListMap<>();

    public void register(String applicationId, Collection<String> keys) {
        keysByApplication.computeIfAbsent(applicationId, id -> new CopyOnWriteArraySet<>()).addAll(keys);
    }

    /**
     * Every registered key, by application id.
     */
    public Collection<String> getRegisteredKeys() {
        return keysByApplication.values().stream().flatMap(Set::stream).collect(Collectors.toList());
    }

    public Collection<String> getRegisteredKeys(String applicationId) {
        Set<String> keys = keysByApplication.get(applicationId);
        return keys == null ? Collections.emptyList() : new ArrayList<>(keys);
    }

    public void unRegister(String applicationId) {
        keysByApplication.remove(applicationId);
    }
}
