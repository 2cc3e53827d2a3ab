/*
 * Picks a category and a genre out of a title's Genres list, each stored as a pair of the entry's
 * Value and type.
 */
package ch.brironex.tv.domain.json

import android.util.Pair

import java.util.HashMap

import org.json.JSONObject

object GenreMapper {

    const val CATEGORY = "category"
    const val GENRE = "genre"

    private const val ORDINAL_FALLBACK_VALUE = 99

    fun fromJSON(json: JSONObject): HashMap<String, Pair<String, String>> {
        val genres = Extractor.array(json, "Genres")
        return HashMap<String, Pair<String, String>>().apply {
            for (i in 0 until genres.length()) {
                val type = genres.getJSONObject(i)
                val ordinal = type.optInt("ordinal", ORDINAL_FALLBACK_VALUE)
                // Ordinal 0 goes to CATEGORY and anything below 2 otherwise, negatives included,
                // to GENRE; missing ordinals become 99 and are skipped, and a later entry replaces
                // an earlier one with the same key.
                if (ordinal < 2) {
                    val key = when (ordinal) {
                        0 -> CATEGORY
                        else -> GENRE
                    }
                    val pair = Pair(type.optString("Value"), type.optString("type"))
                    put(key, pair)
                }
            }
        }

    }

}
