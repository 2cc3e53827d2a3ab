/*
 * Records a UTC playback position and when it was taken, with an optional channel ID.
 */
package ch.brironex.tv.player.model

import org.joda.time.DateTime

data class WatchingProgress(
    val playbackUtcPosition: DateTime,
    val takenAtTimestamp: DateTime,
    val channelID: String?,
)
