/*
 * Login result with a contract id, named service URLs and profiles; all three are required.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class AuthenticateResponse(
    val contractId: String,
    val serviceUrls: Map<String, String>,
    val profiles: List<ProfileResponse>
)
