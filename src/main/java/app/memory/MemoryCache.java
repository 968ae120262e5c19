package app.memory;

import s.e_2;
import t1.d_2;

public class MemoryCache {
    /**
     * Eagerly created shared instance.
     */
    private static final MemoryCache instance = new MemoryCache();

    private final e_2<String, d_2> cache;

    MemoryCache() {
        cache = new e_2<>(20);
    }

    public static MemoryCache getInstance() {
        return instance;
    }

    public d_2 get(String key) {
        // A null key returns null without consulting the cache; put likewise ignores null keys.
        if (key == null)
            return null;
        return cache.c(key);
    }

    public void put(String key, d_2 entry) {
        if (key == null)
            return;
        cache.d(key, entry);
    }
}
