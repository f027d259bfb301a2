/*
 * Two-tier key/value cache with expiry. Each entry lives either in an in-memory map or in Paper's
 * default book on disk, stamped with its write time and lifetime. getCached checks memory first,
 * then disk, and deletes and hides an entry once its age exceeds the lifetime. removeCached and
 * clearAll clear both tiers.
 */
package app.network;

import android.content.Context;

import io.paperdb.Paper;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class PaperCache {
    private HashMap<String, CacheEntry> memoryCache = new HashMap<>();
    private static final PaperCache instance = new PaperCache();

    private PaperCache() {
    }

    public static PaperCache getInstance() {
        return instance;
    }

    /**
     * Holds the stored value, its write time in epoch milliseconds and its lifetime in
     * milliseconds; a negative lifetime means the entry never expires.
     */
    private static class CacheEntry {
        public long timestamp;
        public long ttlMillis;
        public Object value;
    }

    public static void clearAll(Context context) {
        PaperCache.getInstance().memoryCache.clear();
        Paper.init(context);
        Paper.book().destroy();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCached(Context context, String cacheKey) {
        CacheEntry cacheEntry = null;
        // A memory hit returns without looking at disk, so a key put once in each tier reads the
        // memory copy.
        if (PaperCache.getInstance().memoryCache.containsKey(cacheKey)) {
            cacheEntry = PaperCache.getInstance().memoryCache.get(cacheKey);
        } else if (Paper.book().exist(cacheKey)) {
            try {
                Paper.init(context);
                cacheEntry = (CacheEntry) Paper.book().read(cacheKey);
            } catch (Exception nse) {
            }
        }
        if (cacheEntry != null) {
            long currentTime = new Date().getTime();
            long cachedTime = cacheEntry.timestamp;
            long timeDiff = currentTime - cachedTime;
            // Expiry is strict: with a 60 s lifetime, an entry read 60000 ms after writing is
            // still returned, while a read at 60001 ms removes it and yields null. A stored null
            // looks the same as a miss.
            if (cacheEntry.ttlMillis >= 0) {
                if (timeDiff > cacheEntry.ttlMillis) {
                    // Cache is expired
                    PaperCache.removeCached(context, cacheKey);
                    return null;
                }
            }
            return (T) cacheEntry.value;
        }
        return null;
    }

    public static void removeCached(Context context, String cacheKey) {
        try {
            Paper.init(context);
            if (PaperCache.getInstance().memoryCache.containsKey(cacheKey)) {
                PaperCache.getInstance().memoryCache.remove(cacheKey);
            }
            if (Paper.book().exist(cacheKey)) {
                Paper.book().delete(cacheKey);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void putCached(Context context, Object value, String cacheKey, long ttlSeconds, boolean storeToDisk) {
        if (context == null) return;
        Paper.init(context);
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.timestamp = new Date().getTime(); // unix epoch timestamp
        cacheEntry.value = value;
        // ttlSeconds of -1 becomes -1000 ms and never expires; 0 expires after the first elapsed
        // millisecond.
        cacheEntry.ttlMillis = TimeUnit.MILLISECONDS.convert(ttlSeconds, TimeUnit.SECONDS);
        // Only one tier is written per call, so disk entries are not copied into memory and each
        // disk read deserialises again.
        if (storeToDisk) {
            // Store value on disk
            Paper.book().write(cacheKey, cacheEntry);
        } else {
            // Keep a copy in memory
            PaperCache.getInstance().memoryCache.put(cacheKey, cacheEntry);
        }
    }
}
