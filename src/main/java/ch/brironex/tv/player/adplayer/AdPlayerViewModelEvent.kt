/*
 * Closed set of three singleton events, so a when over them can be exhaustive.
 */
package ch.brironex.tv.player.adplayer

sealed class AdPlayerViewModelEvent {

    object OnAdPlaybackStopped : AdPlayerViewModelEvent()

    object OnUserLeftFullScreen : AdPlayerViewModelEvent()

    object SkipAdButtonClicked : AdPlayerViewModelEvent()
}
