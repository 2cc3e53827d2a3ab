/*
 * Builds Series objects from series-collection JSON and provides helpers that read a collection's
 * parent series collection. fromJSON calls itself on each child collection to add it as a season
 * and maps each title to an episode through MediaMapper. A series counts as entitled only when
 * every season and every episode is entitled. All parent values are read from the first entry
 * Extractor returns under ParentSeriesCollection.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Series
import com.google.common.base.Strings
import org.json.JSONException
import org.json.JSONObject

object SeriesMapper {
    private const val JSON_KEY_ID = "id"
    private const val JSON_KEY_NAME = "Name"
    private const val JSON_KEY_TYPE = "Type"
    private const val JSON_KEY_NO_EPISODES = "NumberOfEpisodes"
    private const val JSON_KEY_SEASON_NO = "RelationOrdinal"
    private const val JSON_KEY_PERSONAL_RATING = "PersonalRating"
    private const val JSON_KEY_PARENT = "ParentSeriesCollection"
    private const val JSON_KEY_TITLES = "Titles"
    private const val JSON_KEY_CHILD_SERIES = "ChildSeriesCollection"

    @Throws(JSONException::class)
    fun fromJSON(json: JSONObject): Series {
        val id = json.getString(JSON_KEY_ID)
        // A series without a Name gets the literal "No Name".
        val name = json.optString(JSON_KEY_NAME, "No Name")
        val parent = Extractor.first(json, JSON_KEY_PARENT)
        // A parent without an id gives an empty parentId rather than null.
        val parentId = parent.optString(JSON_KEY_ID, "")
        val series = Series(id, name, parentId)
        val genres = GenreMapper.fromJSON(json)
        // This uses the first component of each genre pair, while RecordingsMapper reads the
        // second component of "category".
        val category = if (genres["category"] != null) genres["category"]!!.first else ""
        val genre = if (genres["genre"] != null) genres["genre"]!!.first else ""
        series.category = category
        series.genre = genre

        // Entitlement starts as true and is ANDed with each season and episode, so a series with
        // neither stays entitled.
        var isEntitled = true
        series.numberOfEpisodes = json.optInt(JSON_KEY_NO_EPISODES, 0)
        // The season number is the RelationOrdinal of the parent collection, defaulting to 0.
        series.seasonNumber = parent.optInt(JSON_KEY_SEASON_NO, 0)
        series.posterUrl = Extractor.firstPicture(json)
        series.setRating(json.optInt(JSON_KEY_PERSONAL_RATING, 0))
        series.parentSeriesName = parent.optString(JSON_KEY_NAME, "")

        val rawChild = Extractor.array(json, JSON_KEY_CHILD_SERIES)
        val length = rawChild.length()
        for (i in 0 until length) {
            // Each season is built recursively, so its entitlement already includes its own
            // seasons and episodes.
            val season = fromJSON(rawChild.getJSONObject(i))
            series.addSeason(season)
            isEntitled = isEntitled && season.isEntitled
        }

        val rawEpisodes = Extractor.array(json, JSON_KEY_TITLES)
        val eLength = rawEpisodes.length()
        for (i in 0 until eLength) {
            val episode = MediaMapper.fromJSONTitle(rawEpisodes.getJSONObject(i))
            // Every episode takes this series' season number, overwriting any value MediaMapper
            // set.
            episode.seasonNumber = series.seasonNumber
            series.addEpisode(episode)
            isEntitled = isEntitled && episode.isEntitled()
        }

        series.isEntitled = isEntitled
        return series
    }

    /**
     * The Type must equal "Series" exactly. A series whose parent has a missing or empty id gives
     * 1, and one whose parent has an id gives 2.
     */
    @Throws(JSONException::class)
    fun seriesType(json: JSONObject): Int {
        // 0: not a series, 1: series without parent, 2: season of a parent series
        if (!json.has(JSON_KEY_TYPE) || json.getString(JSON_KEY_TYPE) != "Series") {
            return 0
        }
        return if (Strings.isNullOrEmpty(Extractor.first(json, JSON_KEY_PARENT).optString(JSON_KEY_ID, "")))
            1
        else 2
    }

    /**
     * Extract the season number of the parent series collection of the given object
     */
    @Throws(JSONException::class)
    fun seasonNumberFromParent(json: JSONObject): Int {
        return Extractor.first(json, JSON_KEY_PARENT).optInt(JSON_KEY_SEASON_NO, 0)
    }

    @Throws(JSONException::class)
    fun seriesNameFromParent(json: JSONObject): String {
        // optString without a default returns "" when the parent has no Name.
        val parent = Extractor.first(json, JSON_KEY_PARENT)
        return parent.optString(JSON_KEY_NAME)
    }
}
