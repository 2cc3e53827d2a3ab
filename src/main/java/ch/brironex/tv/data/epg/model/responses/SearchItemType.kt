/*
 * Lists the kinds of search result, each read from and written to JSON as its lowercase name.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json

enum class SearchItemType {
    @Json(name = "event")
    Event,

    @Json(name = "series")
    Series,

    @Json(name = "genre")
    Genre,

    @Json(name = "credits")
    Credits,

    @Json(name = "channel")
    Channel;
}
