/*
 * Gson wrapper for a response whose ChannelLists field holds the channel lists.
 */
package ch.brironex.tv.domain.repository

import com.google.gson.annotations.SerializedName

data class MoreChannelListsWrapperDto(
    @SerializedName("ChannelLists")
    val ChannelLists: ChannelListsWrapperDto,
)
