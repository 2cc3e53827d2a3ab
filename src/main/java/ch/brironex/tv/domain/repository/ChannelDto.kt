package ch.brironex.tv.domain.repository

import com.google.gson.annotations.SerializedName

/**
 * One channel of a channel list; only its id is read, to look the channel up among the entitled
 * ones.
 */
data class ChannelDto(
    @SerializedName("id") val id: String
)
