/*
 * Models the items an EPG search can return as subclasses of one open base type, so one result
 * list can hold events, genres, series, channels, people and raw matches side by side. Each
 * subclass is a Moshi data class with a generated adapter, and each @Json name maps a snake_case
 * JSON key onto a camelCase property.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.json.JSONObject

/**
 * Declared open with no members, so it serves only as a common supertype; the nested classes below
 * carry all the data.
 */
open class EpgSearchResponseItem {

    /**
     * Pairs an event with its content; both are non-null, so the generated adapter rejects an item
     * lacking either key.
     */
    @JsonClass(generateAdapter = true)
    data class EventWithContent(
        @Json(name = "event")
        val event: EpgEvent,
        @Json(name = "content")
        val content: EpgContent
    ): EpgSearchResponseItem()

    /**
     * Both the name and the related list are required, non-null fields.
     */
    @JsonClass(generateAdapter = true)
    data class Genre(
        @Json(name = "name")
        val name:String,
        @Json(name = "related")
        val related: List<String>
    ): EpgSearchResponseItem()

    /**
     * Only id and title are required; every other field is nullable, so a sparse series record
     * still parses with those fields left null.
     */
    @JsonClass(generateAdapter = true)
    data class Series(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "poster_url")
        val posterUrl: String?,
        @Json(name = "language")
        val language: String?,
        @Json(name = "genres")
        val genres: List<String>?,
        @Json(name = "event_count")
        val eventCount: Int?,
        @Json(name = "episode_count")
        val episodeCount: Int?,
        @Json(name = "season_count")
        val seasonCount: Int?,
        @Json(name = "program_type")
        val programType: EpgProgramType?,
        @Json(name = "series_type")
        val seriesType: EpgSeriesType?,
        @Json(name = "seasons")
        val seasons: List<Season>?,
        @Json(name = "channels")
        val channels: List<String>?
    ): EpgSearchResponseItem()

    /**
     * Every field is non-null, so a missing key fails parsing; channel number and replay window
     * are kept as strings.
     */
    @JsonClass(generateAdapter = true)
    data class Channel(
        @Json(name = "id")
        val id: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "is_adult")
        val isAdult: Boolean,
        @Json(name = "is_hd")
        val isHd: Boolean,
        @Json(name = "logo_url")
        val logoUrl: String,
        @Json(name = "channel_number")
        val channelNumber: String,
        @Json(name = "replay_into_past")
        val replayIntoPast: String
    ): EpgSearchResponseItem()

    /**
     * All fields are nullable, so even an entry without a name parses.
     */
    @JsonClass(generateAdapter = true)
    data class Person(
        @Json(name = "name")
        val name: String?,
        @Json(name = "roles")
        val roles: List<String>?,
        @Json(name = "genres")
        val genres: List<String>?,
        @Json(name = "channels")
        val channels: List<String>?
    ): EpgSearchResponseItem()

    /**
     * Keeps the payload as an untyped JSONObject, with its type recorded alongside it.
     */
    @JsonClass(generateAdapter = true)
    data class SearchMatch(
        @Json(name = "type")
        val type: SearchItemType,
        @Json(name = "data")
        val data: JSONObject
    ): EpgSearchResponseItem()
}
