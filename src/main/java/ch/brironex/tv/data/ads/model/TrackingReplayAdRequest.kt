/*
 * Carries one replay ad tracking report for an adsViewId at a playbackTime; closeInteraction and
 * error stay null unless the caller supplies them.
 */
package ch.brironex.tv.data.ads.model

import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import com.squareup.moshi.Json

data class TrackingReplayAdRequest(
    @Json(name = "adsViewId") val adsViewId: String,
    @Json(name = "playbackTime") val playbackTime: Long,
    @Json(name = "closeInteraction") val closeInteraction: AdClosingInteraction? = null,
    @Json(name = "error") val error: TrackingError? = null,
)
