/*
 * An action that, when run on a fragment, forwards a skip-ad button click to its player.
 */
package ch.brironex.tv.player.qlplayer

/**
 * Skip the ad.
 *
 */
internal object QlPlayerSkipAdAction : (QlPlayerFragment) -> Unit {
    override fun invoke(activity: QlPlayerFragment) {
        activity.player.onSkipAdButtonClicked()
    }
}
