/*
 * Holds one id and page pair as Moshi reads it from JSON; both fields are required.
 */
package ch.brironex.tv.data.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingResponseItem(
    @Json(name = "id") val id: String,
    @Json(name = "page") val page: String
)
