/*
 * Room data-access interface for the CacheEntry table, where rows are stored, fetched and deleted
 * by keyMD5.
 */
package ch.brironex.tv.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CacheDao {

    /**
     * REPLACE makes an insert with an existing keyMD5 overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cacheEntry: CacheEntry)

    @Query("SELECT * FROM CacheEntry WHERE keyMD5 = :keyMD5")
    fun findByKey(keyMD5: String): CacheEntry?

    @Query("DELETE FROM CacheEntry WHERE keyMD5 = :keyMD5")
    fun delete(keyMD5: String)

    @Query("DELETE FROM CacheEntry")
    fun deleteAll()

    /**
     * Deletes rows whose timestamp is before now, the same test CacheEntry.isExpired uses.
     */
    @Query("DELETE FROM CacheEntry WHERE timestamp < :now")
    fun eraseExpired(now: Long)
}
