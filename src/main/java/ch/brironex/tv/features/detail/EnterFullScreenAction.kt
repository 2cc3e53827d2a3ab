package ch.brironex.tv.features.detail

import ch.brironex.tv.player.qlplayer.QlPlayerFragment
import kotlin.jvm.internal.Lambda

/**
 * Switches the player of the given player fragment to full screen.
 */
internal object EnterFullScreenAction : Lambda<Unit>(1), kotlin.jvm.functions.Function1<QlPlayerFragment, Unit> {
    /**
     * This is a stateless object, so one shared instance serves every call.
     */
    override fun invoke(playerFragment: QlPlayerFragment) {
        playerFragment.player.enterFullScreen()
    }
}
