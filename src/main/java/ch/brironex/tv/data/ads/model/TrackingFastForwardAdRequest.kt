package ch.brironex.tv.data.ads.model

import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import com.squareup.moshi.Json

/**
 * Tracking fast-forward ad request body.
 */
data class TrackingFastForwardAdRequest(

    /**
     * Ads view id.
     */
    @Json(name = "adsViewId")
    val adsViewId: String,

    /**
     * Player playback time.
     */
    @Json(name = "playbackTime")
    val playbackTime: Long,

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
