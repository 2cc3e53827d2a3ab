package ch.brironex.tv.data.ads.model

import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import com.squareup.moshi.Json

/**
 * Tracking pause ad request body.
 */
data class TrackingPauseAdRequest(
    /**
     * Ads view id.
     */
    @Json(name = "adsViewId")
    val adsViewId: String,
    /**
     * Duration the pause ad was displayed.
     */
    @Json(name = "displayDuration")
    val displayDuration: Long,
    /**
     * Interaction with the ad when it was closed.
     */
    @Json(name = "closeInteraction")
    val closeInteraction: AdClosingInteraction? = null,
    /**
     * Ad player error, if any.
     */
    @Json(name = "error")
    val error: TrackingError? = null,
)
