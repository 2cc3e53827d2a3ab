package ch.brironex.tv.data.ads.model

import com.squareup.moshi.Json

/**
 * Error values allowed to be sent to the tracking platform.
 */
enum class TrackingError {

    /**
     * Ad is not found.
     */
    @Json(name = "adNotFound")
    AdNotFound,

    /**
     * Other error.
     */
    @Json(name = "other")
    Other,
}
