/*
 * Turns stored channel list rows into model lists by resolving channel ids against a map of all
 * channels, and turns a model list back into a row.
 */
@file:JvmName("ChannelListEntityKt")

package ch.brironex.tv.data.database.entity

import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList

fun List<ChannelListEntity>.toData(
    allChannels: Map<String, Channel>,
    selectedChannelListId: String,
    currentProfileId: String
): ChannelLists {
    val channelLists = map { it.toData(allChannels, currentProfileId) }
    // current is null when no list has selectedChannelListId.
    val current = channelLists.find { it.id == selectedChannelListId }

    return ChannelLists(allChannels, channelLists, current)
}

fun ChannelListEntity.toData(allChannels: Map<String, Channel>, currentProfileId: String): ChannelList {
    // Ids with no entry in allChannels are dropped and the order is kept, so ids a, b, c with only
    // a and c known give [a, c].
    val channels = channels.mapNotNull { allChannels[it] }
    val isOwner = ownerId == currentProfileId

    return ChannelList(id, ownerId, name, channels, isPersonal, isOwner)
}

fun ChannelList.toEntity(): ChannelListEntity {
    // channelListType and position take their defaults, null and 0.
    return ChannelListEntity(id, profileId, name, map(Channel::id), isPersonal)
}
