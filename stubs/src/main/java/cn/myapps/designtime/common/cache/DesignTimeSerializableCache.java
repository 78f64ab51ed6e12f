/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.designtime.common.cache;

import cn.myapps.common.FileSystemDesignTimeSerializable;
import cn.myapps.common.model.application.Application;
import com.synefen.saas.core.components.DistributedCacheProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The host's cache of design-time objects by id, filled from the host data file (see HostDataLoader), with a
 * second level in the DistributedCacheProvider.
 */
public class DesignTimeSerializableCache {
    private static final String REDIS_KEY_PREFIX = "myapps:designtime:";

    private static volatile Map<String, FileSystemDesignTimeSerializable> cached = Collections.emptyMap();
    private static volatile Map<String, List<FileSystemDesignTimeSerializable>> menus = Collections.emptyMap();
    private static volatile DistributedCacheProvider secondCache;
    private static volatile boolean secondCacheEnabled;
    private static volatile boolean ready;

    /**
     * Replaces what is cached: the objects and the menus (cached as well), then the cache is ready.
     */
    public static void load(Collection<? extends FileSystemDesignTimeSerializable> objects,
                            Collection<? extends FileSystemDesignTimeSerializable> menuItems,
                            DistributedCacheProvider distributedCacheProvider) {
        Map<String, FileSystemDesignTimeSerializable> items = new LinkedHashMap<>();
        objects.forEach(item -> items.put(item.getId(), item));
        menuItems.forEach(item -> items.put(item.getId(), item));
        cached = Collections.unmodifiableMap(items);
        menus = Collections.unmodifiableMap(menuItems.stream().collect(Collectors.groupingBy(
                item -> Objects.toString(item.getApplicationid(), ""), LinkedHashMap::new, Collectors.toList())));
        secondCache = distributedCacheProvider;
        secondCacheEnabled = true;
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    @SuppressWarnings("unchecked")
    public static <T extends FileSystemDesignTimeSerializable> T get(String id) {
        return id == null ? null : (T) cached.get(id);
    }

    /**
     * The cached objects of the type, in the data file's order.
     */
    public static <T> List<T> getAll(Class<T> type) {
        return cached.values().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /**
     * The objects whose parent is the id; empty when none.
     */
    public static List<FileSystemDesignTimeSerializable> getChildens(String id) {
        return cached.values().stream().filter(item -> id != null && id.equals(item.getParentid())).collect(Collectors.toList());
    }

    /**
     * Id and name of the objects of the named application whose uri ends with the suffix.
     */
    public static Collection<Map.Entry<String, String>> getResourcesByAppName(String appName, String suffix) {
        return cached.values().stream()
                .filter(item -> item.getUri() != null && (suffix == null || item.getUri().endsWith(suffix)))
                .filter(item -> {
                    FileSystemDesignTimeSerializable app = cached.get(item.getApplicationid());
                    return app instanceof Application && Objects.equals(app.getName(), appName);
                })
                .map(item -> new AbstractMap.SimpleEntry<>(item.getId(), item.getName()))
                .collect(Collectors.toList());
    }

    /**
     * Id to uri of every cached object.
     */
    public static Map<String, String> getCacheIndex() {
        Map<String, String> index = new LinkedHashMap<>();
        cached.values().forEach(item -> index.put(item.getId(), item.getUri()));
        return index;
    }

    /**
     * Id to parent id of every cached object.
     */
    public static Map<String, String> getCachePidIndex() {
        Map<String, String> index = new LinkedHashMap<>();
        cached.values().forEach(item -> index.put(item.getId(), item.getParentid()));
        return index;
    }

    public static String getCacheInfo() {
        Map<String, Long> byType = cached.values().stream().collect(Collectors.groupingBy(
                item -> item.getClass().getSimpleName(), TreeMap::new, Collectors.counting()));
        return String.format("ready=%s; cached=%d %s; menus=%d of %d application(s); second cache %s, %d key(s)",
                ready, cached.size(), byType, menus.values().stream().mapToInt(List::size).sum(), menus.size(),
                secondCacheEnabled ? "enabled" : "disabled", getAllRedisKeys().size());
    }

    /**
     * The menus by application id.
     */
    public static Map<String, List<FileSystemDesignTimeSerializable>> getCachedMenus() {
        return menus;
    }

    /**
     * Puts every cached object into the second-level cache and uses it again.
     */
    public static boolean flush2SecondCached() {
        DistributedCacheProvider cache = secondCache;
        if (cache == null) {
            return false;
        }
        cached.values().forEach(item -> cache.put(getSeriallizableRedisKey(item.getId(), false), item));
        secondCacheEnabled = true;
        return true;
    }

    /**
     * Stops using the second-level cache: its entries of this cache are dropped.
     */
    public static boolean disableSecondCache() {
        secondCacheEnabled = false;
        DistributedCacheProvider cache = secondCache;
        if (cache != null) {
            getAllRedisKeys().forEach(cache::remove);
        }
        return true;
    }

    /**
     * The keys this cache holds in the second-level cache.
     */
    public static Collection<String> getAllRedisKeys() {
        DistributedCacheProvider cache = secondCache;
        return cache == null ? Collections.emptyList() : cache.keys(REDIS_KEY_PREFIX);
    }

    /**
     * The second-level key of the object (index false) or of its parent index (index true).
     */
    public static String getSeriallizableRedisKey(String id, boolean index) {
        return REDIS_KEY_PREFIX + (index ? "pid:" : "object:") + id;
    }
}
