package ch.brironex.tv.player.exoplayer

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * A [Player.Listener] implementation for handling when the playback is finished.
 *
 * @property exoPlayer The related player of the listener.
 * @property playbackHasFinished Defines if the player has finished.
 */
class PlaybackFinishedListener(
    private val exoPlayer: ExoPlayer
) : Player.Listener {

    init {
        // The listener attaches itself on construction, so creating the object is enough to start
        // tracking.
        exoPlayer.addListener(this)
    }

    // The variable playbackHasFinished is used to determine if the playback has finished
    var playbackHasFinished = false
        private set

    // This is a flag to say we've seen the playback state was ready at least once.
    private var playbackSeenAsOngoing = false
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            playbackSeenAsOngoing = true
            playbackHasFinished = false
        }
        // IDLE or ENDED before any READY is ignored, so the initial idle state does not count as
        // finished.
        if (playbackSeenAsOngoing && (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED)) {
            playbackHasFinished = true

            // After detaching, no further state is seen, so playbackHasFinished stays true from
            // then on.
            release()
        }
    }

    fun release() {
        exoPlayer.removeListener(this)
    }
}
