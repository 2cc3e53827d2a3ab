/*
 * Lists program kinds, each mapped by Moshi to a lowercase JSON string such as series.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json

enum class EpgProgramType {
    @Json(name = "series")
    Series,
    @Json(name = "sports")
    Sports,
    @Json(name = "movie")
    Movie,
    @Json(name = "program")
    Program,
}
