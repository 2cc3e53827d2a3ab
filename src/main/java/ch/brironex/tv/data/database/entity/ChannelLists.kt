/*
 * Bundles the channel map, all resolved lists and the selected list, which is null when none
 * matched.
 */
package ch.brironex.tv.data.database.entity

import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.ChannelList

data class ChannelLists(
    val allChannels: Map<String, Channel>,
    val channelLists: List<ChannelList>,
    val current: ChannelList?
)
