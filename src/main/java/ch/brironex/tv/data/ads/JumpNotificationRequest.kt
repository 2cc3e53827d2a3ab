/*
 * Body sent by notifyJump, and Moshi writes these millisecond fields under the JSON names from,
 * to, epgEventStart and epgEventEnd.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumpNotificationRequest(
    @Json(name = "from") val fromMillis: Long,
    @Json(name = "to") val toMillis: Long,
    @Json(name = "epgEventStart") val epgStartDateMillis: Long,
    @Json(name = "epgEventEnd") val epgEndDateMillis: Long
)
