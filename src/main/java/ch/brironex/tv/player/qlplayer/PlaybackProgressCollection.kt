/*
 * Binds the fragment's player playback progress to two Compose states. It hands the player's
 * progress flow to collectWhenResumed together with a PlaybackProgressListener that writes both
 * states.
 */
package ch.brironex.tv.player.qlplayer

import androidx.compose.runtime.MutableState

import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.ui.component.player.TimelineLocationMark

internal fun QlPlayerFragment.collectPlaybackProgress(
    playbackProgress: MutableState<Float>,
    sections: MutableState<List<TimelineLocationMark>>,
) {
    // The listener holds the two states, so each progress value updates the percentage and the
    // sections together.
    val playbackProgressListener = PlaybackProgressListener(
        playbackProgress,
        sections
    )
    collectWhenResumed(
        player.playbackProgress,
        playbackProgressListener
    )
}
