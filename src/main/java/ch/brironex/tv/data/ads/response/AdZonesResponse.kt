/*
 * Wraps a list of AdZone entries together with nextPositionToCheck; its adapter requires both
 * fields.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdZonesResponse(
    @Json(name = "adZones") val adZones: List<AdZone>,
    @Json(name = "nextPositionToCheck") val nextPositionToCheck: Long
)
