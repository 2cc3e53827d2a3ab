/*
 * Gson wrapper mapping the JSON Channel array onto the channel list.
 */
package ch.brironex.tv.domain.repository

import com.google.gson.annotations.SerializedName

data class ChannelWrapperDto(
    @SerializedName("Channel") val channel: List<ChannelDto>
)
