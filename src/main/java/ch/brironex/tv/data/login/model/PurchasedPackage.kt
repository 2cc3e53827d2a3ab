/*
 * Holds one purchased package as three required JSON strings: id, name and validUntil.
 */
package ch.brironex.tv.data.login.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchasedPackage(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "validUntil") val validUntil: String,
)
