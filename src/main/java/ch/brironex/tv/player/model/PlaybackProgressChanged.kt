/*
 * Carries only the playback progress duration as its own event type.
 */
package ch.brironex.tv.player.model

import org.joda.time.Duration

data class PlaybackProgressChanged(
    val progress: Duration
)
