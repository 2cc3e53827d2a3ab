/*
 * Keeps objects in memory under string keys in an Android LruCache capped at maxSize entries, with
 * optional expiry per entry. Each put wraps the value with the clock time of storing, and get and
 * isCached compare that time plus the lifetime against the same clock.
 */
package ch.brironex.tv.data.utils.cache;

import android.util.LruCache;

import ch.brironex.tv.data.utils.Clock;

import java.util.concurrent.TimeUnit;

public class MemoryCache {
	
	private final LruCache<String, CacheEntry> lruCache;
	private final Clock clock;
	
	public MemoryCache(Clock clock, int maxSize) {
		this.clock = clock;
		lruCache = new LruCache<>(maxSize);
	}
	
	public void put(String key, Object data) {
		// A lifetime of -1 means the entry leaves only through LRU eviction or clear.
		lruCache.put(key, new CacheEntry(data, -1));
	}
	
	public void put(String key, Object data, long ttl, TimeUnit timeUnit) {
		lruCache.put(key, new CacheEntry(data, timeUnit.toMillis(ttl)));
	}
	
	public Object get(String key) {
		CacheEntry cacheEntry = lruCache.get(key);
		if (cacheEntry == null) {
			return null;
		}
		// The comparison is strict: an entry stored at 1000 with ttl 500 is still returned at 1500
		// and removed at 1501. A zero or negative ttl never expires.
		if (cacheEntry.ttlMilliseconds > 0) {
			if (cacheEntry.creationTimeMilliseconds + cacheEntry.ttlMilliseconds < clock.getCurrentTimeMillis()) {
				lruCache.remove(key);
				return null;
			}
		}
		return cacheEntry.data;
	}
	
	public boolean isCached(String key) {
		CacheEntry cacheEntry = lruCache.get(key);
		if (cacheEntry == null) {
			return false;
		}
		// Unlike get, this never removes an expired entry. It also reports true for a stored null
		// value, which get cannot tell apart from a miss.
		return cacheEntry.ttlMilliseconds <= 0
				|| cacheEntry.creationTimeMilliseconds + cacheEntry.ttlMilliseconds >= clock.getCurrentTimeMillis();
	}
	
	public void clear() {
		lruCache.evictAll();
	}
	
	private class CacheEntry {
		
		public final Object data;
		public final long creationTimeMilliseconds;
		public final long ttlMilliseconds;
		
		private CacheEntry(Object data, long ttlMilliseconds) {
			this.data = data;
			this.ttlMilliseconds = ttlMilliseconds;
			creationTimeMilliseconds = clock.getCurrentTimeMillis();
		}
	}
}
