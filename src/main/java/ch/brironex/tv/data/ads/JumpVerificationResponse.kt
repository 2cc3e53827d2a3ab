/*
 * Models the reply to a jump check: a required action, an optional jump target in milliseconds and
 * an optional fast-forward ad. allowsJump is true only for Allow.
 */
package ch.brironex.tv.data.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JumpVerificationResponse(
  @Json(name = "action") val action: Action,
  @Json(name = "jumpTo") val jumpToMillis: Long?,
  @Json(name = "fastForwardAd") val fastForwardAd: Ad.FastForwardAd?,
) {
  val allowsJump: Boolean
    get() = action == Action.Allow

  enum class Action {
    @Json(name = "allow") Allow,
    @Json(name = "deny") Deny,
  }
}
