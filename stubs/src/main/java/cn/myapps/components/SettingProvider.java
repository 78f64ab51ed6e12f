/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.components;

/**
 * The host's settings by category and key.
 */
public interface SettingProvider {
    /**
     * The setting's value, cached for the given seconds.
     */
    String getSettingWithCache(String category, String key, int seconds);
}
