/*
 * Wraps the single required profileId string read from a JSON response.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateProfileResponse(val profileId: String)
