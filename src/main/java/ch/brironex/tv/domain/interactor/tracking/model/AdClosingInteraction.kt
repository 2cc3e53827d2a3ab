/*
 * Lists the ways an ad closes; Moshi reads and writes each value as the string in its annotation.
 */
package ch.brironex.tv.domain.interactor.tracking.model

import com.squareup.moshi.Json

enum class AdClosingInteraction {
    @Json(name = "resume")
    Resume,
    @Json(name = "close")
    Close,
    @Json(name = "changeAsset")
    ChangeAsset,
    @Json(name = "skipPromo")
    SkipPromo,
    @Json(name = "interruption")
    Interruption
}
