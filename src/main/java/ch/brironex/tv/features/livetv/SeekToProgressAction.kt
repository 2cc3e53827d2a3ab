package ch.brironex.tv.features.livetv

import ch.brironex.tv.player.model.WatchingProgress
import ch.brironex.tv.player.qlplayer.QlPlayerFragment

/**
 * Action used in onProgramListUpdated.
 * Seeks to the playback UTC position from watching progress.
 */
class SeekToProgressAction(private val watchingProgress: WatchingProgress) : (QlPlayerFragment) -> Unit {

    override fun invoke(qlPlayerFragment: QlPlayerFragment) {
        // Seeks by UTC date rather than an offset, read from watchingProgress when invoked.
        qlPlayerFragment.player.seekToDate(watchingProgress.playbackUtcPosition)
    }
}
