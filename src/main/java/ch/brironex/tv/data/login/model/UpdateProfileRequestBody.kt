/*
 * Request body where only name is required; the four other settings are optional strings that
 * default to null.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileRequestBody(
    val name: String,
    val pinCode: String? = null,
    val isLoginPinProtected: String? = null,
    val personalizedRecommendationsEnabled: String? = null,
    val isFirstInstallationDone: String? = null,
)
