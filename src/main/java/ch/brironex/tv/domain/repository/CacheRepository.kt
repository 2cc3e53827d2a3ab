package ch.brironex.tv.domain.repository

import android.content.Context

import ch.brironex.tv.data.cache.CacheDao
import ch.brironex.tv.data.cache.CacheDatabase
import ch.brironex.tv.data.cache.CacheEntry
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils

/**
 * Provides access to the response cache (abstracts away the database and memory cache implementations).
 */
class CacheRepository(
    context: Context,
    private val cryptoUtils: CryptoUtils,
    private val memoryCache: MemoryCache
) {
    private val cacheDao: CacheDao = CacheDatabase.getInstance(context).cacheDao()

    /**
     * Deletes a database entry by calculating the md5 hash of the stored request body.
     */
    fun delete(requestBody: String) {
        // The key is the md5 of the request body, so identical bodies share one entry. Only the
        // database row is removed; any memory cache copy is left in place.
        val key = cryptoUtils.md5(requestBody)
        cacheDao.delete(key)
    }

    /**
     * Cache the response and return it to make chaining possible.
     */
    fun insert(requestBody: String, responseBody: String, expiry: Long): String {
        val key = cryptoUtils.md5(requestBody)
        val entry = CacheEntry(key, responseBody, expiry)

        // Both stores receive the same entry under the same key.
        memoryCache.put(key, entry)
        cacheDao.insert(entry)

        return responseBody
    }

    fun find(requestBody: String): CacheEntry? {
        val key = cryptoUtils.md5(requestBody)
        // A memory hit skips the database, and expiry is not checked on this path.
        return if (memoryCache.isCached(key)) {
            memoryCache.get(key) as CacheEntry?
        } else {
            cacheDao.findByKey(key)
        }
    }

    private fun eraseBefore(systemTimeMillis: Long) {
        cacheDao.eraseExpired(systemTimeMillis)
    }

    /**
     * Only database rows expired before now are erased; the memory cache is untouched.
     */
    fun eraseExpired() = eraseBefore(System.currentTimeMillis())
}
