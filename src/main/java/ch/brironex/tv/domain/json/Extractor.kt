/*
 * Reads values out of JSON responses whose collections are wrapped in an object that holds the
 * element array under a singular key, e.g. {"Titles":{"Title":[...]}}. array() unwraps these
 * through mapArrayKey, and first, random, arrayOfStrings, firstPicture and channelEntitlement all
 * build on it. A missing key falls back to a shared empty object or array, zero or null. Other
 * helpers parse Joda dates and periods, turn aspect ratio, audio channels and product type into
 * integer flag bits, and read fields of an "Error" object.
 */
package ch.brironex.tv.domain.json

import java.security.SecureRandom

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONArray
import org.json.JSONObject

object Extractor {

    const val ENTITLED = "Entitled"

    private const val SUCCESS = "ESuccess"
    private const val PRODUCT_SUBSCRIPTION = "Subscription"
    private const val PRODUCT_FREE = "Free"

    private const val MIN_STEREO_CHANNELS = 2
    private const val MIN_DOLBY_CHANNELS = 5
    private const val ASPECT_RATIO_4TO3 = "4:3"
    private const val ASPECT_RATIO_16TO9 = "16:9"
    private const val ASPECT_RATIO_1TO235 = "1:235"

    /**
     * Shared instances handed out on every miss, so a caller that modifies one changes what later
     * misses return.
     */
    private val EMPTY_OBJECT = JSONObject()
    private val EMPTY_ARRAY = JSONArray()
    private val RANDOM = SecureRandom()

    /**
     * With no Error object or no InternalError inside it the result is "ESuccess", the same
     * fallback errorMessage and additionalInfo use.
     */
    fun error(error: JSONObject): String {
        if (error.has("Error")) {
            val traxisError = error.getJSONObject("Error")
            if (traxisError.has("InternalError")) {
                return traxisError.getString("InternalError")
            }
        }
        return SUCCESS
    }

    fun errorMessage(error: JSONObject): String {
        if (error.has("Error")) {
            val traxisError = error.getJSONObject("Error")
            if (traxisError.has("Message")) {
                return traxisError.getString("Message")
            }
        }
        return SUCCESS
    }

    fun additionalInfo(error: JSONObject): String {
        if (error.has("Error")) {
            val traxisError = error.getJSONObject("Error")
            if (traxisError.has("AdditionalInfo")) {
                return traxisError.getString("AdditionalInfo")
            }
        }
        return SUCCESS
    }

    /**
     * Reads resultCount from the wrapper object under key; a null json, a missing key or a missing
     * count gives 0.
     */
    fun resultCount(json: JSONObject?, key: String): Int {
        return json?.takeIf { it.has(key) }?.getJSONObject(key)?.optInt("resultCount", 0) ?: 0
    }

    fun first(json: JSONObject, key: String): JSONObject {
        val array = array(json, key)
        return if (array.length() > 0) array.getJSONObject(0) else EMPTY_OBJECT
    }

    /**
     * Picks an element with uniform probability; an empty or missing array yields the shared empty
     * object.
     */
    fun random(json: JSONObject, key: String): JSONObject {
        val array = array(json, key)
        if (array.length() == 0) {
            return EMPTY_OBJECT
        }
        return array.getJSONObject(RANDOM.nextInt(array.length()))
    }

    /**
     * Unwraps json[key][mapArrayKey(key)], e.g. "Titles" reads the "Title" array inside the Titles
     * object; a null json, missing key or missing inner array gives the shared empty array.
     */
    fun array(json: JSONObject?, key: String): JSONArray {
        val singular = mapArrayKey(key)
        if (json != null && json.has(key)) {
            val wrapper = json.getJSONObject(key)
            if (wrapper.has(singular)) {
                return wrapper.getJSONArray(singular)
            }
        }
        return EMPTY_ARRAY
    }

    fun arrayOfStrings(jsonObject: JSONObject, key: String): Array<String> {
        val array = array(jsonObject, key)
        return Array(array.length()) { array.getString(it) }
    }

    /**
     * Expects ISO 8601 without milliseconds, as yyyy-MM-ddTHH:mm:ssZ; an absent key gives null and
     * a malformed value makes parse throw.
     */
    fun dateTime(json: JSONObject, key: String): DateTime? {
        val raw = json.optString(key, null)
        return raw?.let { DateTime.parse(it, ISODateTimeFormat.dateTimeNoMillis()) }
    }

    /**
     * An absent key yields a zero-length period; otherwise an ISO 8601 duration such as "PT1H30M"
     * is parsed.
     */
    fun period(json: JSONObject, key: String): Period {
        val raw = json.optString(key, null)
        return if (raw == null) Period(0L) else Period.parse(raw)
    }

    fun firstPicture(json: JSONObject): String? {
        val first = Extractor.first(json, "Pictures")
        return if (first.length() > 0) first.optString("Value", null) else null
    }

    fun aspectRatio(json: JSONObject): Int = when (json.optString("AspectRatio")) {
        ASPECT_RATIO_4TO3 -> 256
        ASPECT_RATIO_16TO9 -> 512
        ASPECT_RATIO_1TO235 -> 1024
        else -> 0
    }

    /**
     * Five or more channels give 64 and two to four give 32, so 6 yields 64 and 2 yields 32; fewer
     * or no data gives 0.
     */
    fun audioMixType(json: JSONObject): Int {
        if (json.has("AudioMixType")) {
            val channels = json.getJSONObject("AudioMixType").optInt("type", 0)
            if (channels >= MIN_DOLBY_CHANNELS) {
                return 64
            }
            if (channels >= MIN_STEREO_CHANNELS) {
                return 32
            }
        }
        return 0
    }

    /**
     * Turns each slash into "~~2F", e.g. "a/b" becomes "a~~2Fb"; a missing key returns the
     * fallback, escaped the same way.
     */
    fun getEscapedString(json: JSONObject, key: String, fallback: String): String {
        return json.optString(key, fallback)?.replace("/", "~~2F") ?: fallback
    }

    fun productType(json: JSONObject): Int {
        val type = json.optString("Type")
        return when {
            PRODUCT_FREE == type -> 4194304
            PRODUCT_SUBSCRIPTION == type -> 8388608
            else -> 0
        }
    }

    fun channelEntitlement(json: JSONObject): Boolean {
        return array(json, "Products").length() > 0
    }

    // Maps a collection key to the key of its element array inside the wrapper object.
    private fun mapArrayKey(key: String): String {
        // Unlisted keys lose their last character, so "Pictures" maps to "Picture" and "Genres" to
        // "Genre".
        return when (key) {
            "Categories" -> "Category"
            "OfferPrice" -> "Offer"
            "Features" -> "Title"
            "ChildCategories" -> "Category"
            "NamedProperties" -> "Property"
            "SeriesCollection" -> "Series"
            "ParentSeriesCollection" -> "Series"
            "ParentRecordings" -> "Recording"
            "ChildRecordings" -> "Recording"
            "Titles" -> "Title"
            "CustomProperties" -> "CustomProperty"
            "Aliases" -> "Alias"
            "ChildSeriesCollection" -> "Series"
            "PreviewContents" -> "Content"
            else -> key.dropLast(1)
        }
    }

}
