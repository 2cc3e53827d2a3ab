/*
 * Holds one ad zone as three required Long values, start, end and skipStart, read from JSON.
 */
package ch.brironex.tv.data.ads.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdZone(
    @Json(name = "start") val start: Long,
    @Json(name = "end") val end: Long,
    @Json(name = "skipStart") val skipStart: Long
)
