/*
 * Request body for creating a profile; only name is non-null, and each of the other settings may
 * be null.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class CreateProfileRequestBody(
    val name: String,
    val pinCode: String?,
    val isAdultContentAccessShown: Boolean?,
    val isLoginPinProtected: Boolean?,
    val personalizedRecommendationsEnabled: Boolean?,
    val isFirstInstallationDone: Boolean?
)
