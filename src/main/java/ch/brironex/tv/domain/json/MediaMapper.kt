/*
 * Builds Media objects from event, content and title JSON, using Extractor for unwrapping and
 * GenreMapper, CreditsMapper, SeriesMapper and ContentMapper for nested parts. Events become type
 * 1 media keyed by their event id, contents become type 2 keyed by their first title's id, and
 * titles become type 1 when their first event has an id and type 2 otherwise. Flags accumulate as
 * OR-ed bits from the aspect ratio, audio, content and boolean fields. Nested Features are mapped
 * recursively through fromJSONTitle.
 */
package ch.brironex.tv.domain.json

import android.text.Html

import ch.brironex.tv.data.traxis.model.Media

import org.json.JSONObject

object MediaMapper {

    private const val MATCH_EVENT_HREF = "urn:quickline:mysportsCS:2017:ProgType"
    private const val MATCH_EVENT_HREF_VALUE = "Sport Event"
    /**
     * Converts second-based bookmarks into milliseconds, e.g. 90 becomes 90000.
     */
    private const val MILLISECOND_MULTIPLIER = 1000

    /**
     * Event-level fields such as availability, recording state and most flags come from json,
     * while descriptive data comes from the first element of its Titles wrapper; with no titles
     * the shared empty object is read and defaults apply.
     */
    fun fromJSONEvent(json: JSONObject): Media {
        val eventId = getEventId(json)
        val title = Extractor.first(json, "Titles")
        val media = Media(1, eventId, title.optString("Name", ""))
        extractTitleId(media, json, title)
        media.duration = title.optInt("DurationInSeconds", 0)
        media.posterUrl = Extractor.firstPicture(title)
        media.synopsis = extractSynopsisFromJSON(title)
        media.studio = title.optString("Studio")
        media.year = title.optInt("ProductionDate")
        // First production location, or an empty string when the list is missing or empty.
        media.country = Extractor.array(title, "ProductionLocations").optString(0)
        media.minimumAge = extractAgeFromJSONTitle(title)
        media.credits = CreditsMapper.fromJSON(title)
        media.isAdult = title.optBoolean("IsAdult", false)
        media.originalLanguages = Extractor.arrayOfStrings(title, "OriginalLanguages")
        media.captionLanguages = Extractor.arrayOfStrings(title, "CaptionLanguages")
        media.dubbedLanguages = Extractor.arrayOfStrings(title, "DubbedLanguages")
        media.rating = title.optInt("PersonalRating", 0)
        media.bookmark = title.optLong("PersonalBookmark", 0) * MILLISECOND_MULTIPLIER
        media.watched = title.optBoolean("IsPersonallyViewedCompletely", false)
        extractAvailabilityDateTime(media, json)
        extractSeriesData(media, title)
        extractGenreAndCategory(media, title)
        extractFlags(media, json, title)

        media.isNetworkRecordingViewableOnCpe = json.optBoolean("IsNetworkRecordingViewableOnCpe", true)

        extractIsASportsMatch(media, title)
        return media
    }

    /**
     * An event-level TitleId takes precedence over the title's own id; with neither, titleId is
     * left as the Media constructor set it.
     */
    private fun extractTitleId(media: Media, json: JSONObject, title: JSONObject) {
        if (json.has("TitleId")) {
            media.titleId = json.getString("TitleId")
        } else if (title.has("id")) {
            media.titleId = title.getString("id")
        }
    }

    private fun extractAvailabilityDateTime(media: Media, json: JSONObject) {
        media.startsAt = Extractor.dateTime(json, "AvailabilityStart")
        media.endsAt = Extractor.dateTime(json, "AvailabilityEnd")
    }

    private fun getEventId(json: JSONObject): String {
        // Prefers EventId; without it the plain id is required and getString throws JSONException
        // if that is missing too.
        return if (json.has("EventId")) json.getString("EventId") else json.getString("id")
    }

    /**
     * Sets isSportsMatch only when a property carries the sports href with Value "Sport Event",
     * stopping at the first hit; otherwise the field is left untouched. A CustomProperties object
     * without a CustomProperty array makes getJSONArray throw.
     */
    private fun extractIsASportsMatch(media: Media, title: JSONObject) {
        if (title.has("CustomProperties")) {
            val customProperties = title.getJSONObject("CustomProperties")
            val customProperty = customProperties.getJSONArray("CustomProperty")

            for (i in 0 until customProperty.length()) {
                val property = customProperty.getJSONObject(i)
                if (property.has("href") && MATCH_EVENT_HREF == property.getString("href") &&
                        MATCH_EVENT_HREF_VALUE == property.getString("Value")) {
                    media.isSportsMatch = true
                    return
                }
            }
        }
    }

    /**
     * The ordinal-0 genre entry supplies the category name and its type id, the ordinal-1 entry
     * the genre name; absent entries leave the fields unchanged.
     */
    private fun extractGenreAndCategory(media: Media, title: JSONObject) {
        val categoryAndGenre = GenreMapper.fromJSON(title)
        if (categoryAndGenre[GenreMapper.CATEGORY] != null) {
            media.category = categoryAndGenre[GenreMapper.CATEGORY]!!.first
            media.categoryId = categoryAndGenre[GenreMapper.CATEGORY]!!.second
        }
        if (categoryAndGenre[GenreMapper.GENRE] != null) {
            media.genre = categoryAndGenre[GenreMapper.GENRE]!!.first
        }
    }

    /**
     * Only the first SeriesCollection entry is used; without one, the empty object gives episode
     * number 0 and an empty id.
     */
    private fun extractSeriesData(media: Media, title: JSONObject) {
        val seriesCollection = Extractor.first(title, "SeriesCollection")

        media.episodeName = title.optString("EpisodeName")
        media.episodeNumber = seriesCollection.optInt("RelationOrdinal", 0)
        media.seasonNumber = SeriesMapper.seasonNumberFromParent(seriesCollection)
        media.seriesCollectionId = seriesCollection.optString("id")
        media.seriesType = SeriesMapper.seriesType(seriesCollection)
    }

    /**
     * Aspect ratio and audio bits are read from the event json and the wish-list bit from the
     * title; bit 65536 is set on every event.
     */
    private fun extractFlags(media: Media, json: JSONObject, title: JSONObject) {
        media.flags = media.flags or Extractor.aspectRatio(json)
        media.flags = media.flags or Extractor.audioMixType(json)

        media.setFlag(8, json.optBoolean("IsHD", false))
        media.setFlag(1048576, json.optBoolean("IsRecorded", false))
        media.setFlag(16777216, json.optBoolean("IsNetworkRecordingAllowed", false))
        media.setFlag(524288, json.optBoolean("OnReminders", false))
        media.setFlag(2097152, title.optBoolean("OnWishList", false))
        media.setFlag(65536, true)

        // Finished or failed recordings are marked like recorded ones
        if (json.has("State")) {
            val state = json.getString("State")
            if ("Complete" == state || "Failed" == state) {
                media.setFlag(1048576, true)
            }
        }
    }

    /**
     * Maps the first title as a type 2 media whose id is the title id; getString throws if the
     * Titles list is empty. ContentMapper.fromJSON on the whole json is tried only when the title
     * carried no content, and its flags and trailer status are merged in.
     */
    fun fromJSONContent(json: JSONObject): Media {
        val title = Extractor.first(json, "Titles")
        val titleId = title.getString("id")
        val media = fromJSONTitle(title, titleId, 2)

        if (media.content == null) {
            media.content = ContentMapper.fromJSON(json)
            if (media.content != null) {
                media.flags = media.flags or media.content!!.flags
                if (media.content!!.trailer) {
                    media.trailer = media.content
                }
            }
        }

        return media
    }

    fun fromJSONTitle(json: JSONObject): Media {
        val firstEvent = Extractor.first(json, "Events")
        // A first event with an id makes this type 1 keyed by that event id; otherwise it is type
        // 2 keyed by the title id.
        val type = if (firstEvent.has("id")) 1 else 2
        val mediaId = if (type == 1) firstEvent.getString("id") else json.getString("id")
        return fromJSONTitle(json, mediaId, type)
    }

    private fun fromJSONTitle(json: JSONObject, mediaId: String, type: Int): Media {
        val media = Media(type, mediaId, json.optString("Name", "Untitled"))
        // Unlike the event path, a title without an id throws here.
        media.titleId = json.getString("id")
        media.duration = json.optInt("DurationInSeconds", 0)
        media.posterUrl = Extractor.firstPicture(json)
        media.synopsis = extractSynopsisFromJSON(json)
        media.studio = json.optString("Studio")
        media.year = json.optInt("ProductionDate")
        media.country = Extractor.array(json, "ProductionLocations").optString(0)
        media.watched = json.optBoolean("IsPersonallyViewedCompletely", false)
        media.minimumAge = extractAgeFromJSONTitle(json)
        media.credits = CreditsMapper.fromJSON(json)
        media.originalLanguages = Extractor.arrayOfStrings(json, "OriginalLanguages")
        media.rating = json.optInt("PersonalRating", 0)
        // Seconds are converted to milliseconds in Int arithmetic before widening to Long.
        media.bookmark = (json.optInt("PersonalBookmark", 0) * MILLISECOND_MULTIPLIER).toLong()
        media.isAdult = json.optBoolean("IsAdult", false)

        val firstSeriesCollection = Extractor.first(json, "SeriesCollection")
        media.episodeName = json.optString("EpisodeName")
        media.seriesName = SeriesMapper.seriesNameFromParent(firstSeriesCollection)
        media.episodeNumber = firstSeriesCollection.optInt("RelationOrdinal", 0)
        media.seasonNumber = SeriesMapper.seasonNumberFromParent(firstSeriesCollection)
        media.seriesCollectionId = firstSeriesCollection.optString("id")

        val categoryAndGenre = GenreMapper.fromJSON(json)
        if (categoryAndGenre[GenreMapper.CATEGORY] != null) {
            media.category = categoryAndGenre[GenreMapper.CATEGORY]!!.first
            media.categoryId = categoryAndGenre[GenreMapper.CATEGORY]!!.second
        }
        if (categoryAndGenre[GenreMapper.GENRE] != null) {
            media.genre = categoryAndGenre[GenreMapper.GENRE]!!.first
        }

        // Bit 0x4000 is set on every title-based media, before content flags are merged in.
        media.flags = media.flags or 0x4000

        val content = ContentMapper.firstFromJSON(json)
        media.content = content
        if (media.content != null) {
            media.flags = media.flags or media.content!!.flags
        }

        // Only the first feature is mapped, recursively through the public overload, so its type
        // and id follow its own Events list.
        if (json.has("Features")) {
            val firstFeature = Extractor.first(json, "Features")
            if (firstFeature.has("id")) {
                media.feature = fromJSONTitle(firstFeature)
            }
        }

        if (media.content != null && media.content!!.trailer) {
            media.trailer = media.content
        }
        media.setFlag(2097152, json.optBoolean("OnWishList", false))

        // A positive PreviewContents resultCount overrides any trailer taken from the title's own
        // content.
        if (Extractor.resultCount(json, "PreviewContents") > 0) {
            media.trailer = ContentMapper.fromJSON(Extractor.first(json, "PreviewContents"))
        }

        return media
    }

    /**
     * Takes the first non-empty of long, medium and short synopsis and renders it through
     * Html.fromHtml, which drops tags and decodes entities, e.g. "<b>A</b> &amp; B" becomes "A &
     * B".
     */
    private fun extractSynopsisFromJSON(json: JSONObject): String {
        val synopsis = json.optString("LongSynopsis").takeUnless { it.isNullOrEmpty() } ?:
                json.optString("MediumSynopsis").takeUnless { it.isNullOrEmpty() } ?:
                json.optString("ShortSynopsis")
        return Html.fromHtml(synopsis).toString()
    }

    private fun extractAgeFromJSONTitle(json: JSONObject): Int {
        // Minimum age from the first rating, or 0 when there are no ratings.
        return Extractor.first(json, "Ratings").optInt("inferredMinimumAge", 0)
    }

}
