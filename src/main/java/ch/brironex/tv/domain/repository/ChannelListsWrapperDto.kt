/*
 * Gson wrapper holding the channel lists under the JSON key ChannelList.
 */
package ch.brironex.tv.domain.repository

import com.google.gson.annotations.SerializedName

data class ChannelListsWrapperDto(
    @SerializedName("ChannelList") val ChannelList: List<ChannelListDto>
)
