/*
 * Room row for the key-value cache, keyed by keyMD5, whose timestamp acts as an expiry time.
 */
package ch.brironex.tv.data.cache

import androidx.room.Entity
import androidx.room.PrimaryKey
import ch.brironex.tv.data.utils.TimeUtils

@Entity
data class CacheEntry(
    @PrimaryKey
    val keyMD5: String = "",
    val value: String = "",
    val timestamp: Long = 0
) {
    /**
     * Expired once the current time is past timestamp.
     */
    fun isExpired(timeUtils: TimeUtils): Boolean =
        timestamp < TimeUtils.currentTimeMillis()
}
