/*
 * Splits a Credits array into actor and director name lists, joining given and family names with a
 * space.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Credits

import com.google.common.base.Joiner
import com.google.common.base.Strings

import org.json.JSONObject

object CreditsMapper {
    private const val CREDITS_ACTOR = "ACTOR"
    private const val CREDITS_DIRECTOR = "DIRECTOR"
    private const val CREDITS_DIRECTOR_ALT = "DIRECTOR-DISPLAY"
    private const val CREDITS_EMPTY_VALUE = "-"

    fun fromJSON(json: JSONObject): Credits {
        val array = Extractor.array(json, "Credits")
        // An empty or missing array returns Credits.emptyCredits() instead of two empty lists.
        if (array.length() == 0) return Credits.emptyCredits()
        val actors: MutableList<String> = ArrayList()
        val directors: MutableList<String> = ArrayList()
        for (i in 0 until array.length()) {
            val credit = array.getJSONObject(i)
            var name = credit.optString("givenName")
            // Entries whose given name is the placeholder "-" are dropped even if a family name is
            // set; types other than ACTOR, DIRECTOR and DIRECTOR-DISPLAY are ignored.
            if (CREDITS_EMPTY_VALUE == name) continue
            val type = credit.optString("type")
            val lastName = credit.optString("familyName")
            // Without a family name the given name is kept alone; givenName Ann with familyName
            // Lee gives "Ann Lee".
            if (!Strings.isNullOrEmpty(lastName)) {
                name = Joiner.on(" ").skipNulls().join(name, lastName)
            }
            if (CREDITS_ACTOR == type) {
                actors.add(name)
            } else if (CREDITS_DIRECTOR == type || CREDITS_DIRECTOR_ALT == type) {
                directors.add(name)
            }
        }
        return Credits(actors, directors)
    }
}
