/*
 * Carries four millisecond timestamps for a jump-verification request, each mapped to the JSON key
 * named in its @Json annotation.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumpVerificationRequest(
  @Json(name = "from") val fromMillis: Long,
  @Json(name = "to") val toMillis: Long,
  @Json(name = "epgEventStart") val epgStartDateMillis: Long,
  @Json(name = "epgEventEnd") val epgEndDateMillis: Long,
)
