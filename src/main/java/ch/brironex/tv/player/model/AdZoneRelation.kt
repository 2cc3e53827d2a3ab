/*
 * Classifies a playback position against ad markers. The first marker in list order whose
 * half-open range [start, end) contains the position yields Inside, so that marker wins when
 * markers overlap. Any other position yields Outside.
 */
package ch.brironex.tv.player.model

import ch.brironex.tv.domain.interactor.playlist.model.RelativeAdMarker
import org.joda.time.Duration

sealed class AdZoneRelation {
    object Outside : AdZoneRelation()
    data class Inside(
        val marker: RelativeAdMarker,
        val skippingAllowed: Boolean,
        val shortAdsAllowed: Boolean
    ) : AdZoneRelation()

    companion object {
        fun calculate(
            markers: List<RelativeAdMarker>,
            playbackPosition: Duration
        ): AdZoneRelation {
            val marker = markers.firstOrNull {
                playbackPosition >= it.start && playbackPosition < it.end
            }
            return if (marker == null) Outside
            else return Inside(
                marker = marker,
                skippingAllowed = playbackPosition >= marker.startSkipButton,
                shortAdsAllowed = playbackPosition < marker.startSkipButton
            )
        }
    }
}
