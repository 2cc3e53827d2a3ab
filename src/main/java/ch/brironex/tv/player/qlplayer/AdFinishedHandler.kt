/*
 * Forwards an ad-finished signal from the given fragment to its player's onAdFinished.
 */
package ch.brironex.tv.player.qlplayer

internal object AdFinishedHandler : (QlPlayerFragment) -> Unit {

    override fun invoke(fragment: QlPlayerFragment) {
        fragment.player.onAdFinished()
    }

}
