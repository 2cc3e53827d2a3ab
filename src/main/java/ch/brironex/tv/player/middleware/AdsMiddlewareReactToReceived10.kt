/*
 * Builds a SaveAdMarkers action from ad-marker metadata, passing the markers through and wrapping
 * nextPositionToCheck in a Joda DateTime.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.domain.interactor.playlist.model.AdMarkerMetaData
import ch.brironex.tv.player.Action
import org.joda.time.DateTime

internal object AdsMiddlewareReactToReceived10 : (AdMarkerMetaData) -> Action.SaveAdMarkers {
    override fun invoke(markersResult: AdMarkerMetaData): Action.SaveAdMarkers =
        Action.SaveAdMarkers(markersResult.markers, DateTime(markersResult.nextPositionToCheck))
}
