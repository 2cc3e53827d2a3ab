package ch.brironex.tv.player.exoplayer

import com.google.android.exoplayer2.MediaItem

/**
 * Configuration for a [MediaItem] and its playback position
 */
data class ExoMediaConfig(
    val mediaItem: MediaItem,
    val position: Long,
)
