/*
 * Converts a recording JSON object into a Recording. fromJSON reads the flat fields directly and
 * maps the state, view-state and type strings to integer codes. It then pulls content, channel,
 * series, event and title data from nested collections through Extractor and the other mappers.
 * After that, extractChildRecordingsList maps each child recursively and fills the parent's
 * childRecordings list. Only then does extractDateTimes run, because a recurring recording without
 * a StartTime takes its start date from its earliest child. The type code set early in fromJSON
 * drives both later steps: code 4 turns on the cron-based time handling and the time-based default
 * for untyped children.
 */
package ch.brironex.tv.domain.json

import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.data.utils.CronUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.json.JSONException
import org.json.JSONObject

object RecordingsMapper {
    /**
     * This is the only public constant, yet viewStateFromString never compares against it:
     * "NotYetViewed" falls into the else branch and becomes 0, like any unknown string.
     */
    const val VIEW_STATE_UNVIEWED = "NotYetViewed"

    private const val VIEW_STATE_VIEWED = "Viewed"
    private const val VIEW_STATE_PARTIAL = "PartiallyViewed"
    private const val REC_STATE_EVENT_GONE = "EventGone"
    private const val REC_STATE_RECORDING = "Recording"
    private const val REC_STATE_COMPLETE = "Complete"
    private const val REC_STATE_SCHEDULED = "Scheduled"
    private const val REC_STATE_NOT_YET_RECORDING = "NotYetRecording"
    private const val REC_STATE_PARTIALLY_RECORDING = "PartiallyRecording"
    private const val REC_STATE_FAILED = "Failed"
    private const val REC_STATE_PARTIAL = "Partial"
    private const val REC_STATE_DELETED = "Deleted"
    private const val REC_TYPE_SERIES = "Series"
    private const val REC_TYPE_EVENT = "Event"
    private const val REC_TYPE_TIME_BASED = "TimeBased"
    private const val REC_TYPE_RECURRING = "RecurringTimeBased"

    private const val JSON_KEY_REC_ID = "id"
    private const val JSON_KEY_REC_TYPE = "Type"
    private const val JSON_KEY_REC_NAME = "Name"
    private const val JSON_KEY_REC_STATE = "State"
    private const val JSON_KEY_VIEW_STATE = "ViewState"
    private const val JSON_KEY_INTERVAL = "Interval"
    private const val JSON_KEY_DURATION = "DurationInSeconds"
    private const val JSON_KEY_PROFILE_ID = "ProfileId"
    private const val JSON_KEY_IS_PERSONAL = "IsPersonal"
    private const val JSON_KEY_EVENT_ID = "EventId"
    private const val JSON_KEY_TITLE_ID = "TitleId"
    private const val JSON_KEY_AVAILABILITY_START = "AvailabilityStart"
    private const val JSON_KEY_AVAILABILITY_END = "AvailabilityEnd"
    private const val JSON_KEY_RELATION_AVAILABILITY_END = "RelationAvailabilityEnd"
    private const val JSON_KEY_CONTENTS = "Contents"
    private const val JSON_KEY_CHANNELS = "Channels"
    private const val JSON_KEY_TITLES = "Titles"
    private const val JSON_KEY_START_TIME = "StartTime"
    private const val JSON_KEY_END_TIME = "EndTime"
    private const val JSON_KEY_CREATE_TIME = "CreateTime"
    private const val JSON_KEY_EVENTS = "Events"
    private const val JSON_KEY_GUARD_TIME_START = "GuardTimeStart"
    private const val JSON_KEY_GUARD_TIME_END = "GuardTimeEnd"
    private const val JSON_KEY_CHILD_RECS = "ChildRecordings"
    private const val JSON_KEY_PARENT_RECORDINGS = "ParentRecordings"
    private const val JSON_KEY_SERIES_COLLECTIONS = "SeriesCollection"

    /**
     * Scales whole seconds to the millisecond fields, so 30 seconds becomes 30000.
     */
    private const val MILLISECOND_MULTIPLIER = 1000

    @Throws(JSONException::class)
    fun fromJSON(json: JSONObject): Recording {
        // getString throws JSONException when "id" is absent. Children are mapped through this
        // same method without a catch, so one child without an id fails the whole parent mapping.
        val recording = Recording(json.getString(JSON_KEY_REC_ID))
        // optString without a default yields "" for a missing key, which recordingTypeFromString
        // maps to 0. The state and view-state lines behave the same way.
        recording.type = recordingTypeFromString(json.optString(JSON_KEY_REC_TYPE))
        // The explicit null default keeps a missing name null instead of "". The same holds for
        // interval, profileId, eventId and titleId.
        recording.name = json.optString(JSON_KEY_REC_NAME, null)
        recording.state = recordingStateFromString(json.optString(JSON_KEY_REC_STATE))
        recording.viewState = viewStateFromString(json.optString(JSON_KEY_VIEW_STATE))
        recording.interval = json.optString(JSON_KEY_INTERVAL, null)
        recording.duration = json.optInt(JSON_KEY_DURATION, 0)
        // A recording is marked as a child whenever the ParentRecordings key exists, whatever its
        // content. extractChildRecordingsList also forces this flag to true on every child it
        // maps.
        recording.isChildRecording = json.has(JSON_KEY_PARENT_RECORDINGS)
        recording.profileId = json.optString(JSON_KEY_PROFILE_ID, null)
        recording.isPrivate = json.optBoolean(JSON_KEY_IS_PERSONAL, false)
        recording.eventId = json.optString(JSON_KEY_EVENT_ID, null)
        recording.titleId = json.optString(JSON_KEY_TITLE_ID, null)
        recording.availabilityStart = Extractor.dateTime(json, JSON_KEY_AVAILABILITY_START)
        recording.availabilityEnd = Extractor.dateTime(json, JSON_KEY_AVAILABILITY_END)
        recording.creationDate = Extractor.dateTime(json, JSON_KEY_CREATE_TIME)

        // The guard period is reduced to Joda standard seconds and then scaled, so a five-minute
        // guard gives 300 seconds and 300000 ms.
        val guardTimeStart = Extractor.period(json, JSON_KEY_GUARD_TIME_START).toStandardSeconds()
        recording.guardTimeStartMs = guardTimeStart.seconds * MILLISECOND_MULTIPLIER
        val guardTimeEnd = Extractor.period(json, JSON_KEY_GUARD_TIME_END).toStandardSeconds()
        recording.guardTimeEndMs = guardTimeEnd.seconds * MILLISECOND_MULTIPLIER

        // Only the first content entry is used. Its id becomes contentId, and the
        // RelationAvailabilityEnd of its first product becomes availableUntil.
        if (Extractor.resultCount(json, JSON_KEY_CONTENTS) > 0) {
            val content = Extractor.first(json, JSON_KEY_CONTENTS)
            recording.contentId = content.optString("id", null)
            if (Extractor.resultCount(content, "Products") > 0) {
                val product = Extractor.first(content, "Products")
                recording.availableUntil = Extractor.dateTime(product, JSON_KEY_RELATION_AVAILABILITY_END)
            }
        }

        if (Extractor.resultCount(json, JSON_KEY_CHANNELS) > 0) {
            // Only the first channel is mapped, and channel stays unset when there are none.
            recording.channel = ChannelMapper.fromJSON(Extractor.first(json, JSON_KEY_CHANNELS))
        }

        // A recording with its own SeriesCollection takes series data and poster from it and
        // leaves episodeName unset. Otherwise it uses the series collection nested in the first
        // title, and that title also supplies the episode name and poster.
        if (json.has(JSON_KEY_SERIES_COLLECTIONS)) {
            val seriesColl = Extractor.first(json, JSON_KEY_SERIES_COLLECTIONS)
            recording.seriesId = seriesColl.optString("id")
            recording.seriesName = seriesColl.optString("Name")
            // RelationOrdinal on the series collection is read as the episode number.
            // seasonNumberFromParent reads the same key one level higher, on the parent
            // collection, as the season.
            recording.episodeNumber = seriesColl.optInt("RelationOrdinal", 0)
            recording.seasonNumber = SeriesMapper.seasonNumberFromParent(seriesColl)
            recording.posterUrl = Extractor.firstPicture(seriesColl)
        } else {
            val title = Extractor.first(json, JSON_KEY_TITLES)

            // get series collection of the title
            val seriesColl = Extractor.first(title, JSON_KEY_SERIES_COLLECTIONS)
            recording.seriesId = seriesColl.optString("id")
            recording.seriesName = seriesColl.optString("Name")
            recording.episodeNumber = seriesColl.optInt("RelationOrdinal", 0)
            recording.seasonNumber = SeriesMapper.seasonNumberFromParent(seriesColl)
            recording.episodeName = title.optString("EpisodeName")
            recording.posterUrl = Extractor.firstPicture(title)
        }

        // Each event is appended through a cast to ArrayList, so the events list must be an
        // ArrayList at runtime or a ClassCastException follows.
        val rawEvents = Extractor.array(json, JSON_KEY_EVENTS)
        val evLength = rawEvents.length()
        for (i in 0 until evLength) {
            (recording.events as ArrayList<Media>).add(MediaMapper.fromJSONEvent(rawEvents.getJSONObject(i)))
        }

        // This path runs only when Titles is an object. It uses the first element of its Title
        // array: the bookmark defaults to 0, and categoryId is the second component of
        // GenreMapper's "category" pair, or null when there is no category.
        if (json.optJSONObject(JSON_KEY_TITLES) != null) {
            val title = json.getJSONObject(JSON_KEY_TITLES).getJSONArray("Title").optJSONObject(0)
            recording.bookmark = title.optInt("PersonalBookmark", 0)

            val genreInfo = GenreMapper.fromJSON(title)
            recording.categoryId = if (genreInfo["category"] != null) genreInfo["category"]!!.second else null
        }

        // This must run before extractDateTimes, which reads the filled childRecordings list to
        // choose the start date of a recurring recording.
        extractChildRecordingsList(recording, json)

        extractDateTimes(recording, json)

        return recording
    }

    @Throws(JSONException::class)
    private fun extractDateTimes(recording: Recording, rec: JSONObject) {
        // recurring time based recording
        if (recording.type == 4) {
            // For recurring recordings, the cron interval yields only a time of day, which is
            // placed on today's date in the default zone. endTime then adds the duration seconds,
            // so 20:15 with 5400 seconds ends at 21:45.
            recording.startTime = CronUtils.getTimeFromInterval(
                    recording.interval, DateTimeZone.getDefault()).toDateTimeToday()
            recording.endTime = recording.startTime!!.plusSeconds(recording.duration)

            // An explicit StartTime is used as the start date. Without one, a recording with no
            // children falls back to today's computed startTime; otherwise it uses the earliest
            // child startTime. Every child must have a startTime, or the !! in the scan throws.
            recording.startDate = Extractor.dateTime(rec, JSON_KEY_START_TIME)
            if (recording.startDate == null) {
                if (recording.childRecordings.isEmpty()) {
                    recording.startDate = recording.startTime
                } else {
                    // The scan is seeded with the first child and keeps any child that starts
                    // strictly earlier. With starts 18:00, 17:30 and 19:00 it ends at 17:30.
                    var start: DateTime? = recording.childRecordings[0].startTime
                    for (childRecording in recording.childRecordings) {
                        if (childRecording.startTime!!.isBefore(start)) {
                            start = childRecording.startTime
                        }
                    }
                    recording.startDate = start
                }
            }

            // The end date is read directly and stays null when EndTime is absent.
            recording.endDate = Extractor.dateTime(rec, JSON_KEY_END_TIME)

            val weekdays = CronUtils.getWeekdaysFromInterval(recording.interval)
            recording.weekdays = weekdays
        } else {
            // Every non-recurring type, including unknown ones, uses StartTime and EndTime
            // directly as its own times.
            recording.startTime = Extractor.dateTime(rec, JSON_KEY_START_TIME)
            recording.endTime = Extractor.dateTime(rec, JSON_KEY_END_TIME)
        }
    }

    @Throws(JSONException::class)
    private fun extractChildRecordingsList(recording: Recording, rec: JSONObject) {
        // The count comes from Extractor.resultCount and is not derived from the loop below.
        recording.numberOfChildRecordings = Extractor.resultCount(rec, JSON_KEY_CHILD_RECS)
        recording.hasCompletedChildRecordings = false
        val jChildRecordings = Extractor.array(rec, JSON_KEY_CHILD_RECS)
        val length = jChildRecordings.length()

        for (i in 0 until length) {
            val childRec = jChildRecordings.getJSONObject(i)
            // Each child is mapped with the same fromJSON, so its own children, events and dates
            // are resolved before the parent-specific values below overwrite some fields.
            val child = fromJSON(childRec)
            child.isChildRecording = true
            // unknown type: instances of a recurring recording are time based
            if (child.type == 0) {
                // An untyped child (code 0) of a recurring parent (code 4) becomes time based (3).
                // Under any other parent it stays 0.
                if (recording.type == 4) {
                    child.type = 3
                } else {
                    child.type = 0
                }
            }
            // Profile and privacy values are copied from the parent and replace whatever the
            // child's own JSON held.
            child.profileId = recording.profileId
            child.profileName = recording.profileName
            child.isPrivate = recording.isPrivate
            // The child's seriesId comes from the parent's SeriesId key and is "" when that key is
            // absent. It replaces the value fromJSON set.
            child.seriesId = rec.optString("SeriesId")
            // This re-reads the same child object. The picture of its first Titles entry replaces
            // the poster set by fromJSON.
            val title = jChildRecordings.getJSONObject(i)
            child.posterUrl = Extractor.firstPicture(Extractor.first(title, JSON_KEY_TITLES))
            child.parentId = recording.id
            (recording.childRecordings as ArrayList<Recording>).add(child)
            // complete
            if (child.state == 3) {
                // The flag becomes true as soon as any child has state 3 (Complete) and is never
                // reset inside the loop.
                recording.hasCompletedChildRecordings = true
            }
        }

        // When ChildRecordings is an object flagged moreResources, the PROMISE_OF_MORE sentinel is
        // appended after all the real children, so it is always the last element.
        if (rec.optJSONObject(JSON_KEY_CHILD_RECS) != null
                && rec.getJSONObject(JSON_KEY_CHILD_RECS).optBoolean("moreResources")) {
            (recording.childRecordings as ArrayList<Recording>).add(Recording.PROMISE_OF_MORE)
        }
    }

    /**
     * Returns the codes 1 to 9 in the order of the state constants. An empty, missing or unknown
     * state gives 0.
     */
    @Recording.RecordingState
    private fun recordingStateFromString(recordingState: String): Int {
        return when (recordingState) {
            REC_STATE_EVENT_GONE -> 1
            REC_STATE_RECORDING -> 2
            REC_STATE_COMPLETE -> 3
            REC_STATE_SCHEDULED -> 4
            REC_STATE_NOT_YET_RECORDING -> 5
            REC_STATE_PARTIALLY_RECORDING -> 6
            REC_STATE_FAILED -> 7
            REC_STATE_PARTIAL -> 8
            REC_STATE_DELETED -> 9
            else -> 0
        }
    }

    /**
     * "Viewed" gives 1 and "PartiallyViewed" gives 2. Every other value, including "NotYetViewed"
     * and "", gives 0.
     */
    private fun viewStateFromString(viewState: String): Int {
        return when {
            VIEW_STATE_VIEWED == viewState -> 1
            VIEW_STATE_PARTIAL == viewState -> 2
            else -> 0
        }
    }

    /**
     * Event is 1, Series 2, TimeBased 3 and RecurringTimeBased 4, and anything else is 0. Codes 3
     * and 4 are relied on by the child and date logic above.
     */
    @Recording.RecordingType
    private fun recordingTypeFromString(recordingType: String): Int {
        return when {
            REC_TYPE_EVENT == recordingType -> 1
            REC_TYPE_SERIES == recordingType -> 2
            REC_TYPE_TIME_BASED == recordingType -> 3
            REC_TYPE_RECURRING == recordingType -> 4
            else -> 0
        }
    }
}
