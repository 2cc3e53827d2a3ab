/*
 * Display hints for failures, read from JSON by the lowercase names shown.
 */
package ch.brironex.tv.domain.microservice

import com.squareup.moshi.Json

enum class Hint {
    @Json(name = "player") Player,
    @Json(name = "popup") PopUp,
    @Json(name = "hidden") Hidden,
    @Json(name = "force_app_update") ForceAppUpdate
}
