/*
 * Parcelable channel entry holding an optional Channel with its id, name and logo URL; "My
 * Channel" gives the searchable form "MyChannel".
 */
package ch.brironex.tv.features.livetv.model

import android.os.Parcelable
import ch.brironex.tv.data.traxis.model.Channel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelInfo(
        val channel: Channel? = null,
        val channelId: String,
        val channelName: String = "",
        val channelLogoUrl: String = ""
) : Parcelable {
    // channel name with all spaces removed
    val channelNameSearchable
        get() = channelName.replace(" ", "")
}
