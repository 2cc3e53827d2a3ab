/*
 * Models one content entry of an EPG response, mapping each snake_case JSON key such as poster_url
 * onto a camelCase property. Only id and title must be present and non-null; every other field,
 * lists included, is null when its key is absent or sent as null.
 */
package ch.brironex.tv.data.epg.model.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi resolves this type through the class EpgContentJsonAdapter,
 * found by name, instead of reading the constructor by reflection.
 */
@JsonClass(generateAdapter = true)
data class EpgContent(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "poster_url") val posterUrl: String?,
    @Json(name = "series_id") val seriesId: String?,
    @Json(name = "series_name") val seriesName: String?,
    @Json(name = "season") val season: Int?,
    @Json(name = "episode") val episode: Int?,
    @Json(name = "episode_name") val episodeName: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "production_year") val productionYear: String?,
    @Json(name = "language") val language: String?,
    @Json(name = "language_id") val languageId: String?,
    @Json(name = "production_locations") val productionLocations: List<String>?,
    @Json(name = "rating") val rating: String?,
    @Json(name = "series_container_id") val seriesContainerId: String?,
    @Json(name = "series_collection_id") val seriesCollectionId: String?,
    @Json(name = "series_recording_id") val seriesRecordingId: String?,
    @Json(name = "genres") val genres: List<String>?,
    @Json(name = "actors") val actors: List<String>?,
    @Json(name = "writers") val writers: List<String>?,
    @Json(name = "directors") val directors: List<String>?
)
