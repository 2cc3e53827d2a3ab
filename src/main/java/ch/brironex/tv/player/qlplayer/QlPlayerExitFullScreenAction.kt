/*
 * An action that, when run on a fragment, tells that fragment's player to leave full screen.
 */
package ch.brironex.tv.player.qlplayer

/**
 * Exit the full screen.
 *
 */
internal object QlPlayerExitFullScreenAction : (QlPlayerFragment) -> Unit {

    override fun invoke(activity: QlPlayerFragment) {
        activity.player.exitFullScreen()
    }
}
