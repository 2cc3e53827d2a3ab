/*
 * Reads and writes the cached channel table. replaceAll swaps the whole set in one transaction,
 * and hasChannelsStored reports whether any row exists.
 */
package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ch.brironex.tv.data.database.entity.ChannelEntity

@Dao
interface ChannelDao {

    @Query("SELECT * FROM channel")
    fun load(): List<ChannelEntity>

    /**
     * Returns null when no channel has this id.
     */
    @Query("SELECT * FROM channel WHERE id=:id")
    fun find(id: String): ChannelEntity?

    @Query("SELECT * FROM channel WHERE id IN (:listOfIds)")
    fun findAll(listOfIds: List<String>): List<ChannelEntity>

    /**
     * REPLACE overwrites an existing row that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(channels: List<ChannelEntity>)

    @Query("DELETE FROM channel")
    fun deleteAll()

    @Transaction
    fun replaceAll(list: List<ChannelEntity>) {
        deleteAll()
        insert(list)
    }

    /**
     * EXISTS stops at the first row and yields 0 or 1, which Room maps to false or true.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM channel)")
    fun hasChannelsStored(): Boolean

}
