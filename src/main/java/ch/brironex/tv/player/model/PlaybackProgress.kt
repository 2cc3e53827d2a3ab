/*
 * Playback progress snapshot whose optional fields default to null, so callers set only those that
 * apply.
 */
package ch.brironex.tv.player.model

import org.joda.time.DateTime
import org.joda.time.Duration

data class PlaybackProgress(
    val progress: Duration,
    val percentage: Float,
    val utcPosition: DateTime? = null,
    val maxPositionPercentage: Float? = null,
    val liveMarkerAt: Float? = null
)
