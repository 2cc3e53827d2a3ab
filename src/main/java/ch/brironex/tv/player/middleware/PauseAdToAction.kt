/*
 * Wraps an available pause ad in a scheduling action, and a null ad yields Action.None instead.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.Action

internal object PauseAdToAction : (Ad.PauseAd?) -> Action {
    override fun invoke(pauseAd: Ad.PauseAd?): Action {
        return pauseAd?.let { Action.SchedulePauseAd(it) } ?: Action.None
    }
}
