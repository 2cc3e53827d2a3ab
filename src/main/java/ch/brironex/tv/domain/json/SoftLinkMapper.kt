/*
 * Reads soft-link data from JSON. fromJSON builds a SoftLink from four string fields, turning
 * missing ones into "". extractId scans a SoftLinks array and returns the id of the first entry
 * whose type matches.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.SoftLink
import com.google.common.base.Preconditions
import org.json.JSONException
import org.json.JSONObject

/**
 * Mapper for soft links
 */
object SoftLinkMapper {

    @Throws(JSONException::class)
    fun fromJSON(json: JSONObject): SoftLink {
        Preconditions.checkNotNull(json)
        return SoftLink(json.optString("id"), json.optString("idType"),
                json.optString("qualifier"), json.optString("type"))
    }

    @Throws(JSONException::class)
    fun extractId(json: JSONObject, type: String): String? {
        val softlinks = Extractor.array(json, "SoftLinks")
        val length = softlinks.length()
        for (i in 0 until length) {
            val softLink = softlinks.getJSONObject(i)
            // The first entry with a matching type wins, and null is returned when none matches.
            // getString throws if the matching entry has no id.
            if (type == softLink.optString("type")) {
                return softLink.getString("id")
            }
        }
        return null
    }
}
