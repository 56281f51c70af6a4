package ru.ag.common.tools;

import java.util.HashMap;
import java.util.Map;

import ru.ag.common.models.Channels;

/**
 * Loaded lists kept by key for the app's lifetime, and the main and online channels that the
 * main screen sets.
 */
public class StorageCache {
    public static Channels main;
    public static Channels online;

    private static final Map<String, Object> cache = new HashMap<>();

    public static Object get(String key) {
        return cache.get(key);
    }

    public static void add(String key, Object value) {
        cache.put(key, value);
    }
}
