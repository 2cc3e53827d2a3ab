/*
 * Identity mapping that returns the given ShowPauseAd action unchanged, as the same instance.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action

internal object AdsMiddlewareReactToReceived16 : (Action.ShowAd.ShowPauseAd) -> Action.ShowAd.ShowPauseAd {

    override fun invoke(it: Action.ShowAd.ShowPauseAd): Action.ShowAd.ShowPauseAd = it
}
