/*
 * Process-wide LRU cache of Lottie compositions keyed by string. It holds at most 20 entries and
 * evicts the least recently used one. get returns null and put does nothing when the key is null.
 */
package app.memory;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public class MemoryCache {
    private static final MemoryCache instance = new MemoryCache();

    private final LruCache<String, LottieComposition> cache;

    MemoryCache() {
        cache = new LruCache<>(20);
    }

    public static MemoryCache getInstance() {
        return instance;
    }

    public LottieComposition get(String key) {
        if (key == null)
            return null;
        return cache.get(key);
    }

    public void put(String key, LottieComposition entry) {
        if (key == null)
            return;
        cache.put(key, entry);
    }
}
