/*
 * Room row for a channel list, holding its owner, name, channel ids in order and flags.
 * CHANNEL_ORDER stores a List<String>, so Room needs a type converter for it, such as the comma
 * join in Converters.
 */
package ch.brironex.tv.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channellist")
data class ChannelListEntity(
    @ColumnInfo(name = "ID") @PrimaryKey val id: String,
    @ColumnInfo(name = "OWNER__ID") val ownerId: String,
    @ColumnInfo(name = "NAME") val name: String,
    @ColumnInfo(name = "CHANNEL_ORDER") val channels: List<String>,
    @ColumnInfo(name = "IS_PERSONAL") val isPersonal: Boolean,
    @ColumnInfo(name = "channelListType") val channelListType: String? = null,
    @ColumnInfo(name = "POSITION") val position: Int = 0
)
