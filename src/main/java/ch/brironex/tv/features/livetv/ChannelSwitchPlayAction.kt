package ch.brironex.tv.features.livetv

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.player.qlplayer.QlPlayerFragment

/**
 * Action used in onChannelSwitch.
 * Plays a media item on a QlPlayerFragment.
 */
class ChannelSwitchPlayAction(private val media: MediaDto) : (QlPlayerFragment) -> Unit {

    override fun invoke(qlPlayerFragment: QlPlayerFragment) {
        // The media is captured at construction, so each invocation plays that same item.
        qlPlayerFragment.play(media)
    }
}
