package ch.brironex.tv.data.database.entity

import androidx.room.Entity

/**
 * One row per channel of a channel list, joined by ChannelListDao.load() to tell which lists
 * still show a channel.
 */
@Entity(tableName = "channellistassociativetable", primaryKeys = ["channelListId", "channelId"])
data class ChannelListAssociativeTableEntity(
    val channelListId: String,
    val channelId: String
)
