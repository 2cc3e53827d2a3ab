/*
 * Wraps one required profileToken string read from a JSON object.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokensResponse(
    val profileToken: String,
)
