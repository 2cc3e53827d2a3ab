/*
 * Wraps received ads metadata, unchanged, in a StartShowingAdsInReplay action with no filtering or
 * checks.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.domain.interactor.playlist.model.AdsMetadata
import ch.brironex.tv.player.Action

internal object AdsMiddlewareReactToReceived13 : (AdsMetadata) -> Action.StartShowingAdsInReplay {
    override fun invoke(adsMetadata: AdsMetadata) =
        Action.StartShowingAdsInReplay(adsMetadata)
}
