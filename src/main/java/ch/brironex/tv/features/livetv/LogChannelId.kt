package ch.brironex.tv.features.livetv

import android.util.Log

/**
 * Logs the provided channel ID.
 */
suspend fun logChannelId(channelId: String) {
    // Debug level under the "LiveTV" tag, one line per call.
    Log.d("LiveTV", "ChannelID = $channelId")
}
