/*
 * Checks expiry in both cache layers. CacheRepository pairs database storage with a MemoryCache.
 * The first test therefore builds fresh repositories with empty memory caches, to show that stored
 * entries and deletions reach the database. The second drives MemoryCache alone on a real clock
 * and a short sleep, comparing an entry with a time to live against one put without any.
 */
package ch.brironex.tv.data.cache

import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.repository.CacheRepository
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The response cache as CoreModule builds it: CacheRepository over CacheDatabase (on the test's
 * files) and a MemoryCache.
 */
@RunWith(RobolectricTestRunner::class)
class CacheRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `an entry expires at its expiry time and is then erased from the database`() {
        val repository = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
        // Expiry is judged against TimeUtils, so both entries are placed relative to its time: one
        // a millisecond in the past, one a minute ahead.
        val now = TimeUtils.currentTimeMillis() // the app's clock, which a sign-in sets to the server's
        // insert is expected to return the stored value.
        assertEquals("old", repository.insert("<old/>", "old", now - 1))
        repository.insert("<new/>", "new", now + 60_000)
        assertTrue(repository.find("<old/>")!!.isExpired(TimeUtils))
        assertFalse(repository.find("<new/>")!!.isExpired(TimeUtils))

        // After this, only the unexpired entry should remain in the database.
        repository.eraseExpired()
        // A repository with an empty memory cache reads the database.
        val fresh = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
        assertNull(fresh.find("<old/>"))
        assertEquals("new", fresh.find("<new/>")!!.value)
        fresh.delete("<new/>")
        assertNull(CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100)).find("<new/>"))
    }

    @Test
    fun `the memory cache drops an entry once its time to live has passed`() {
        val cache = MemoryCache(Clock(), 2)
        cache.put("short", "a", 1, TimeUnit.MILLISECONDS)
        cache.put("forever", "b")
        // Sleeps five times the one-millisecond time to live, so by the real clock the short entry
        // has lapsed.
        Thread.sleep(5)
        assertNull(cache.get("short"))
        assertFalse(cache.isCached("short"))
        assertEquals("b", cache.get("forever"))
    }
}
