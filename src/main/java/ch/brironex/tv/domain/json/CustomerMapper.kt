/*
 * Maps a customer JSON object to Customer, defaulting missing fields: barred becomes true, and
 * both NPVR quota values become -1.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Customer
import ch.brironex.tv.data.traxis.model.Quota

import com.google.common.base.Strings

import org.json.JSONArray
import org.json.JSONObject

object CustomerMapper {
    private const val BARRED_DEFAULT = true
    private const val INGEST_ID_AUTHORITY = "Traxis"
    private const val INGEST_ID_TYPE = "IngestId"
    private const val NO_INGEST_ID = "n/a"

    fun fromJSON(json: JSONObject): Customer {
        val id = json.optString("id")
        val barred = json.optBoolean("IsBarred", BARRED_DEFAULT)
        val npvrQuota = json.optInt("NpvrQuota", -1)
        val npvrQuotaRemaining = json.optInt("NpvrQuotaRemaining", -1)
        val ingestId = extractIngestIdFromAliases(Extractor.array(json, "Aliases"))
        val optInDate = Extractor.dateTime(json, "RecordingOptInDate")
        return Customer(id, ingestId, barred, Quota(npvrQuota, npvrQuotaRemaining), optInDate)
    }

    /**
     * Scans aliases in order and returns the Value of the first one whose type is IngestId and
     * whose authority is Traxis, skipping empty values; if none matches, the result is "n/a".
     */
    private fun extractIngestIdFromAliases(aliases: JSONArray): String {
        for (i in 0 until aliases.length()) {
            val alias = aliases.getJSONObject(i)
            val value = alias.optString("Value")
            if (INGEST_ID_TYPE == alias.optString("type") && INGEST_ID_AUTHORITY == alias.optString("authority") &&
                    !Strings.isNullOrEmpty(value)) {
                return value
            }
        }
        return NO_INGEST_ID
    }
}
