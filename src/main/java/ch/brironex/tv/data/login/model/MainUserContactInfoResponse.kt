/*
 * Holds a user's contact details: userName is required, while the email address and mobile number
 * may be null or absent.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainUserContactInfoResponse(
    @Json(name = "userName") val userName: String,
    @Json(name = "eMailAddress") val eMailAddress: String?,
    @Json(name = "mobileNumber") val mobileNumber: String?
)
