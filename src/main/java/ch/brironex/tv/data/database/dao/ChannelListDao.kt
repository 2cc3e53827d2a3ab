/*
 * Stores channel lists and, in channellistassociativetable, one membership row per list and
 * channel, then loads the lists as a flow ordered by position. replaceAll rewrites both tables
 * together, and load joins through the membership rows to the channel table to decide which lists
 * to show.
 */
package ch.brironex.tv.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import ch.brironex.tv.data.database.entity.ChannelListAssociativeTableEntity
import ch.brironex.tv.data.database.entity.ChannelListEntity
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("UnusedReceiverParameter")
interface ChannelListDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun store(channelList: ChannelListEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun store(list: List<ChannelListEntity>)

    @Query("DELETE FROM channellist")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun storeChannels(channels: List<ChannelListAssociativeTableEntity>)

    @Query("DELETE FROM channellistassociativetable")
    fun deleteAllChannels()

    /**
     * Both tables are cleared first, so lists or memberships missing from the input do not
     * survive. For example, A with channels [c1, c2] and B with [c3] become A at position 0, B at
     * position 1, and the rows (A,c1), (A,c2), (B,c3).
     */
    @Transaction
    fun replaceAll(list: List<ChannelListEntity>) {
        deleteAll()
        deleteAllChannels()
        // The position keeps the given order of the lists; the associative rows are what load()
        // joins to find each list's channels.
        store(list.mapIndexed { position, channelList -> channelList.copy(position = position) })
        storeChannels(list.flatMap { channelList ->
            channelList.channels.map { ChannelListAssociativeTableEntity(channelList.id, it) }
        })
    }

    /**
     * A list is returned when at least one of its channels has isHiddenChannel 0, or when its type
     * is 'My Channels'. The LEFT JOINs keep lists with no channels, but NULL IS 0 is false, so
     * those lists appear only with that type. DISTINCT collapses the one row per member channel
     * back to one row per list.
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT DISTINCT channellist.*" +
                " FROM channellist" +
                " LEFT JOIN channellistassociativetable ON channellist.id = channellistassociativetable.channelListId" +
                " LEFT JOIN channel ON channellistassociativetable.channelId = channel.id" +
                " WHERE channel.isHiddenChannel IS 0 OR channellist.channelListType IS 'My Channels'" +
                " ORDER BY channellist.position, channel.position"
    )
    fun load(): Flow<List<ChannelListEntity>>

    @Update
    fun update(channelList: ChannelListEntity)

    @Query("DELETE FROM channellist WHERE id=:channelListId")
    fun delete(channelListId: String)

}
