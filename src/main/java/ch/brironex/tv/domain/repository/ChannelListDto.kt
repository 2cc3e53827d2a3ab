/*
 * Gson model of one channel list: its id, profile, name, personal flag and channels, read from
 * capitalised JSON keys.
 */
package ch.brironex.tv.domain.repository

import com.google.gson.annotations.SerializedName

data class ChannelListDto(
    @SerializedName("id") val id: String,
    @SerializedName("ProfileId") val ProfileId: String,
    @SerializedName("Name") val Name: String,
    @SerializedName("Channels") val Channels: ChannelWrapperDto,
    @SerializedName("IsPersonal") val IsPersonal: Boolean
)
