// Stands in for the Traxis web service: the XML queries the app posts (the function named by X-Quickline-Function) answered as Traxis JSON: channel lists, a channel's events, events, the customer with its recording quota and opt-in, recordings with their indicators.
package ch.brironex.tv.localbackend

import ch.brironex.tv.localbackend.LocalData.Channel
import ch.brironex.tv.localbackend.LocalData.Event
import ch.brironex.tv.localbackend.LocalData.Programme
import java.io.StringReader
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class TraxisHandler(private val backend: LocalBackend) : Handler {

    private val data get() = backend.data

    internal class ChannelList(val id: String, val profileId: String, var name: String, var channels: List<String>, var isPersonal: Boolean)

    /** An event recording ([event] set, a single or a series' child) or a series recording ([series] set). */
    internal class Recording(
        val id: String,
        val profileId: String,
        val event: Event?,
        val series: Programme?,
        val seedChannel: Channel?,
        val parent: Recording?,
        val createdAt: Instant,
        val guardStart: Duration,
        val guardEnd: Duration,
    ) {
        var isPersonal = false
        var cancelledAt: Instant? = null
        val from get() = event!!.start.minus(guardStart)
        val to get() = cancelledAt?.let { minOf(it, event!!.end.plus(guardEnd)) } ?: event!!.end.plus(guardEnd)
        val minutes get() = Duration.between(from, to).toMinutes()
    }

    /**
     * The channel lists, recordings and opt-in state exist only in this object. They start from
     * one fixed favourites list and from the event recordings kept in backend.recordings.
     */
    internal val channelLists = mutableListOf(
        ChannelList("cl-favourites", "p-main", "Favourites", listOf("alpen-tv", "seeland-1", "sport-arena"), false),
    )
    /** Top-level recordings and series' children, in creation order; the ids of event recordings are kept in backend.recordings. */
    internal val recordings = backend.recordings.mapNotNull { (id, eventId) ->
        data.event(eventId)?.let { Recording(id, "p-main", it, null, null, null, it.start.minus(Duration.ofDays(1)), GUARD, GUARD) }
    }.associateByTo(linkedMapOf(), Recording::id)
    private val optInChannels = mutableSetOf<String>()
    private var optInDate: Instant? = null

    override fun handle(request: Request): Reply {
        if (request.method != "POST" || request.path.isNotEmpty()) throw noRoute(request)
        return try {
            val function = request.header("X-Quickline-Function")?.removePrefix("MTVA-")
                ?: throw TraxisError(400, "X-Quickline-Function is missing")
            // Any non-blank SeacToken is accepted and the token itself is never checked, whereas
            // the real Traxis service validates the token it is given.
            val token = request.header("Authorization")?.substringAfter("SeacToken token=\"", "")?.removeSuffix("\"")
            if (token.isNullOrBlank()) throw TraxisError(401, "invalid_token: a SeacToken is required")
            json(answer(function, Query(request.body)))
        } catch (error: TraxisError) {
            json(mapOf("Error" to error.body()), error.status)
        }
    }

    private fun answer(function: String, query: Query): Any = when (function) {
        "get_channel_lists" -> {
            profile(query)
            val excludeAdult = query.value("IsAdult", "==") == "false"
            val lists = channelLists.map { list ->
                list to list.channels.mapNotNull(data::channel).filter { !excludeAdult || !it.isAdult }
            }.filter { (_, channels) -> query.value("Channels.Count", ">") != "0" || channels.isNotEmpty() }
            mapOf("ChannelLists".of(lists.map { (list, channels) -> channelListJson(list, channels.map(Channel::id)) }))
        }
        "create_channel_list" -> {
            val profileId = profile(query)
            val name = uniqueName(profileId, query.argument("Name"), null)
            val list = ChannelList(backend.newId("cl"), profileId, name, emptyList(), true)
            channelLists += list
            mapOf("ChannelList" to channelListJson(list, list.channels))
        }
        "update_channel_list" -> {
            val list = channelList(query)
            list.name = uniqueName(list.profileId, query.argument("Name"), list)
            list.channels = query.channels().sortedBy { it.second }.map { it.first }
                .onEach { data.channel(it) ?: throw unknown("Channel", it) }
            mapOf("ChannelList" to channelListJson(list, list.channels))
        }
        "make_channel_list_private", "make_channel_list_public" -> {
            channelList(query).isPersonal = function.endsWith("private")
            emptyMap<String, Any>()
        }
        "delete_channel_list" -> {
            channelLists.remove(channelList(query))
            emptyMap<String, Any>()
        }
        "get_channel_with_events" -> {
            val channel = channel(query.value("ChannelId", "=="))
            val start = instant(query.value("AvailabilityEnd", ">"))
            val end = instant(query.value("AvailabilityStart", "<"))
            val adult = query.value("IsAdult", "==") != "false"
            val events = data.events.filter { it.channel === channel && it.end.isAfter(start) && it.start.isBefore(end) }
            mapOf("Events".of(events.filter { adult || !isAdult(it) }.map(::eventJson)))
        }
        "get_event" -> {
            profile(query)
            val event = event(query.resourceId)
            mapOf("Event" to eventJson(event) + ("Channels" of channelJson(event.channel)))
        }
        "get_event_by_time_and_channel" -> {
            profile(query)
            val channel = channel(query.resourceId)
            val event = data.eventAt(channel, instant(query.value("AvailabilityStart", "<=")))
            mapOf("Channel" to mapOf("id" to channel.id, "Name" to channel.name, "Events".of(listOfNotNull(event).map(::eventJson))))
        }
        "get_customer" -> {
            profile(query)
            mapOf("Customers" of customerJson())
        }
        "clear_recording_opt_in_date" -> {
            if (query.resourceId != data.account.contractId || query.argument("CrmId") != CRM_PREFIX + data.account.contractId) {
                throw unknown("Customer", query.resourceId)
            }
            optInDate = null
            mapOf("Customer" to customerJson())
        }
        "add_all_channels_to_recording_optin_channel_list" -> {
            profile(query)
            optInChannels += data.channels.filter { it.isSubscribed && !it.isAdult }.map(Channel::id)
            if (optInDate == null) optInDate = now()
            optInListJson()
        }
        "delete_all_channels_from_recording_optin_channel_list" -> {
            profile(query)
            optInChannels.clear()
            optInListJson()
        }
        "delete_multiple_channels_from_recording_optin_channel_list" -> {
            profile(query)
            optInChannels -= query.channels().map { it.first }.toSet()
            optInListJson()
        }
        "get_single_recordings", "get_planned_recordings", "get_series_recordings" -> {
            val profileId = profile(query)
            val type = query.value("Type", "==")
            val found = visible(profileId)
                .filter { type == null || type == (if (it.series != null) "Series" else "Event") }
                .filter { query.value("ParentRecordingCount", "==") != "0" || it.parent == null }
                .filter { recording -> stateOf(recording, profileId).any { query.matchesState(it) } }
            val (page, more) = page(sorted(found, query.sort), query)
            mapOf("Recordings".of(page.map { recordingJson(it, profileId) }, found.size, more))
        }
        "get_child_recordings" -> {
            val profileId = profile(query)
            val series = recording(query.resourceId, profileId).takeIf { it.series != null }
                ?: throw unknown("Recording", query.resourceId)
            val found = children(series).filter { query.matchesState(state(it)) }
            val (page, more) = page(sorted(found, query.sort), query)
            mapOf("Recording" to recordingJson(series, profileId, page, found.size, more))
        }
        "get_recording_parent_id" -> {
            val profileId = profile(query)
            val found = listOfNotNull(query.value("id", "==")?.let { recordings[it] }).filter { it in visible(profileId) }
            mapOf("Recordings".of(found.map { recording ->
                mapOfNotNull("id" to recording.id, recording.parent?.let { "ParentRecordings" of mapOf("id" to it.id) })
            }))
        }
        "get_recordings_indicators", "get_recording_by_event_id" -> {
            val profileId = profile(query)
            val eventId = query.value("EventId", "==")
            val before = query.value("StartTime", "<")?.let(::instant)
            val after = query.value("EndTime", ">")?.let(::instant)
            val found = visible(profileId).filter { it.event != null }
                .filter { eventId == null || it.event!!.id == eventId }
                .filter { before == null || it.event!!.start.isBefore(before) }
                .filter { after == null || it.event!!.end.isAfter(after) }
            mapOf("Recordings".of(found.map { recordingJson(it, profileId) }))
        }
        "create_event_recording" -> {
            val profileId = profile(query)
            val event = event(query.resourceId)
            if (visible(profileId).any { it.profileId == profileId && it.event === event }) {
                throw TraxisError(409, "Event '${event.id}' is already recorded")
            }
            val recording = newRecording(profileId, event, null, null, null, query)
            checkQuota(recording.minutes)
            add(recording)
            mapOf("Recording" to recordingJson(recording, profileId))
        }
        "create_series_recording" -> {
            val profileId = profile(query)
            val programme = query.resourceId?.let(data::seriesProgramme) ?: throw unknown("Series", query.resourceId)
            val seed = query.argument("SeedChannelId")?.let(::channel)
            if (recordings.values.any { it.profileId == profileId && it.series === programme && it.cancelledAt == null }) {
                throw TraxisError(409, "Series '${query.resourceId}' is already recorded")
            }
            val series = newRecording(profileId, null, programme, seed, null, query)
            val recorded = visible(profileId).filter { it.profileId == profileId }.mapNotNull(Recording::event).toSet()
            val children = data.events
                .filter { it.programme === programme && (seed == null || it.channel === seed) && it.channel.isSubscribed }
                .filter { it.end.isAfter(now().minus(it.channel.maxReplay)) && it !in recorded }
                .map { newRecording(profileId, it, null, null, series, query) }
            checkQuota(children.sumOf { it.minutes })
            add(series)
            children.forEach(::add)
            mapOf("Recording" to recordingJson(series, profileId))
        }
        "make_recording_private", "make_recording_public" -> {
            recording(query.resourceId, profile(query)).isPersonal = function.endsWith("private")
            emptyMap<String, Any>()
        }
        "cancel_recording" -> {
            val recording = recording(query.resourceId, profile(query))
            (listOf(recording) + children(recording)).forEach(::cancel)
            emptyMap<String, Any>()
        }
        "delete_recording" -> {
            val recording = recording(query.resourceId, profile(query))
            (children(recording) + recording).forEach(::remove)
            emptyMap<String, Any>()
        }
        else -> throw TraxisError(400, "Unknown function $function")
    }

    //region state
    private fun profile(query: Query): String {
        val profileId = query.profileId.orEmpty()
        if (backend.profiles.none { it.id == profileId }) {
            throw TraxisError(400, "Profile '$profileId' is not valid", "EInvalidProfileId")
        }
        return profileId
    }

    private fun channel(id: String?): Channel = id?.let(data::channel) ?: throw unknown("Channel", id)

    private fun event(id: String?): Event = id?.let(data::event) ?: throw unknown("Event", id)

    private fun channelList(query: Query): ChannelList {
        profile(query)
        return channelLists.firstOrNull { it.id == query.resourceId } ?: throw unknown("ChannelList", query.resourceId)
    }

    private fun uniqueName(profileId: String, name: String?, list: ChannelList?): String {
        if (name.isNullOrBlank()) throw TraxisError(400, "The name of a channel list is required")
        if (channelLists.any { it !== list && it.profileId == profileId && it.name.equals(name, ignoreCase = true) }) {
            throw TraxisError(400, "The channel list name '$name' is not unique", "EProfileManagement")
        }
        return name
    }

    /** The profile's recordings and the others' that are not personal; a series' episodes go with the series. */
    private fun visible(profileId: String) = recordings.values.filter { recording ->
        val owner = recording.parent ?: recording
        owner.profileId == profileId || !owner.isPersonal
    }

    private fun recording(id: String?, profileId: String) =
        recordings[id]?.takeIf { it in visible(profileId) } ?: throw unknown("Recording", id)

    private fun children(recording: Recording) = recordings.values.filter { it.parent === recording }

    private fun newRecording(profileId: String, event: Event?, series: Programme?, seed: Channel?, parent: Recording?, query: Query) =
        Recording(
            backend.newId("rec"), profileId, event, series, seed, parent, now(),
            query.argument("GuardTimeStart")?.let(Duration::parse) ?: GUARD,
            query.argument("GuardTimeEnd")?.let(Duration::parse) ?: GUARD,
        ).also { event?.let { if (!it.channel.isSubscribed) throw TraxisError(403, "No valid entitlement found for customer for ${it.channel.name}") } }

    private fun checkQuota(minutes: Long) {
        if (minutes > remainingQuota()) throw TraxisError(403, "Recording quota of customer ${data.account.contractId} exceeded")
    }

    private fun remainingQuota() = QUOTA_MINUTES - recordings.values.filter { it.event != null }.sumOf { it.minutes }

    private fun add(recording: Recording) {
        recordings[recording.id] = recording
        recording.event?.let { backend.recordings[recording.id] = it.id }
    }

    private fun remove(recording: Recording) {
        recordings.remove(recording.id)
        backend.recordings.remove(recording.id)
    }

    /** A planned recording goes, one being made stops now, a complete one stays. */
    private fun cancel(recording: Recording) {
        val now = now()
        when {
            recording.event == null -> recording.cancelledAt = now
            recording.from.isAfter(now) -> remove(recording)
            recording.to.isAfter(now) -> recording.cancelledAt = now
        }
    }

    private fun state(recording: Recording): String {
        val now = now()
        return when {
            now.isBefore(recording.from) -> "Scheduled"
            recording.cancelledAt != null -> "Partial"
            now.isBefore(recording.to) -> "Recording"
            else -> "Complete"
        }
    }

    /** The states a recording is listed under: its own, or those of a series' episodes. */
    private fun stateOf(recording: Recording, profileId: String): List<String> =
        if (recording.series == null) listOf(state(recording)) else children(recording).filter { it in visible(profileId) }.map(::state)

    private fun startOf(recording: Recording): Instant =
        recording.event?.start ?: children(recording).minOfOrNull { it.event!!.start } ?: recording.createdAt

    private fun sorted(found: List<Recording>, sort: String?): List<Recording> {
        val byKey: Comparator<Recording> = when (sort?.removePrefix("~")) {
            "CreateTime" -> compareBy { it.createdAt }
            "Name" -> compareBy { (it.series ?: it.event!!.programme).title }
            else -> compareBy(::startOf)
        }
        return found.sortedWith(if (sort?.startsWith("~") == true) byKey.reversed() else byKey)
    }

    private fun page(found: List<Recording>, query: Query): Pair<List<Recording>, Boolean> {
        val (offset, limit) = query.paging ?: (0 to found.size)
        return found.drop(offset).take(limit) to (offset + limit < found.size)
    }

    private fun isAdult(event: Event) = event.channel.isAdult || "Adult" in event.programme.genres
    //endregion

    //region JSON
    /** A Traxis collection: the items under the singular of the key, e.g. Events: {Event: [...]}. */
    private fun String.of(items: List<Any>, count: Int = items.size, more: Boolean = false): Pair<String, Map<String, Any>> {
        val singular = when (this) {
            "SeriesCollection", "ParentSeriesCollection" -> "Series"
            "ChildRecordings", "ParentRecordings" -> "Recording"
            "Aliases" -> "Alias"
            else -> dropLast(1)
        }
        return this to mapOf("resultCount" to count, "moreResources" to more, singular to items)
    }

    private infix fun String.of(item: Any) = of(listOf(item))

    private fun channelListJson(list: ChannelList, channels: List<String>) = mapOf(
        "id" to list.id,
        "ProfileId" to list.profileId,
        "Name" to list.name,
        "IsPersonal" to list.isPersonal,
        "Channels".of(channels.map { mapOf("id" to it) }),
    )

    private fun optInListJson() = mapOf("ChannelList" to mapOf(
        "id" to "optin-${data.account.contractId}",
        "Name" to "RecordingOptIn",
        "Channels".of(optInChannels.map { mapOf("id" to it) }),
    ))

    private fun customerJson() = mapOfNotNull(
        "id" to data.account.contractId,
        "IsBarred" to false,
        "NpvrQuota" to QUOTA_MINUTES,
        "NpvrQuotaRemaining" to remainingQuota(),
        "Aliases" of (mapOf("type" to "IngestId", "authority" to "Traxis", "Value" to CRM_PREFIX + data.account.contractId)),
        "RecordingOptInDate" to optInDate?.toString(),
    )

    private fun channelJson(channel: Channel) = mapOf(
        "id" to channel.id,
        "Name" to channel.name,
        "Pictures" of mapOf("Value" to backend.imageUrl("logos", channel.id)),
        "Products".of(if (channel.isSubscribed) listOf(mapOf("id" to "pkg-basic", "Type" to "Subscription")) else emptyList()),
        "RollingBuffers" of mapOf(
            "id" to "rb-${channel.id}",
            "Products" of mapOf("id" to "pkg-replay", "RelationDurationIntoPast" to channel.maxReplay.toString()),
        ),
    )

    private fun titleJson(event: Event): Map<String, Any?> {
        val programme = event.programme
        fun credits(names: List<String>, type: String) =
            names.map { mapOf("givenName" to it.substringBefore(' '), "familyName" to it.substringAfter(' ', ""), "type" to type) }
        return mapOfNotNull(
            "id" to event.contentId,
            "Name" to programme.title,
            "DurationInSeconds" to Duration.between(event.start, event.end).seconds,
            "Pictures" of mapOf("Value" to backend.imageUrl("posters", programme.key)),
            "LongSynopsis" to programme.description,
            "ProductionDate" to programme.year.toInt(),
            "ProductionLocations" of "CH",
            "Ratings" of mapOf("inferredMinimumAge" to if ("Kids" in programme.genres) 0 else 12),
            "Credits".of(credits(programme.actors, "ACTOR") + credits(programme.directors, "DIRECTOR")),
            "IsAdult" to isAdult(event),
            "OriginalLanguages" of "de",
            "EpisodeName" to event.episodeName,
            "Genres".of(programme.genres.take(2).mapIndexed { ordinal, genre ->
                mapOf("Value" to genre, "type" to genre.lowercase().replace(' ', '-'), "ordinal" to ordinal)
            }),
            programme.seriesId?.let { seriesId ->
                "SeriesCollection" of mapOf(
                    "id" to seriesId,
                    "Name" to programme.title,
                    "Type" to "Series",
                    "RelationOrdinal" to event.episode,
                    "ParentSeriesCollection" of mapOf("id" to "$seriesId-s${event.season}", "Name" to "Season ${event.season}", "RelationOrdinal" to event.season),
                )
            },
        )
    }

    private fun eventJson(event: Event) = mapOf(
        "id" to event.id,
        "AvailabilityStart" to event.start.toString(),
        "AvailabilityEnd" to event.end.toString(),
        "IsHD" to event.channel.hd,
        "IsNetworkRecordingAllowed" to event.channel.isSubscribed,
        "IsNetworkRecordingViewableOnCpe" to true,
        "Titles" of titleJson(event),
    )

    /** A recording; a series' episodes are [children] (by default all those the profile sees). */
    private fun recordingJson(
        recording: Recording,
        profileId: String,
        children: List<Recording> = children(recording).filter { it in visible(profileId) },
        count: Int = children.size,
        more: Boolean = false,
    ): Map<String, Any?> {
        val owner = recording.parent ?: recording
        val common = mapOf(
            "id" to recording.id,
            "ProfileId" to owner.profileId,
            "IsPersonal" to owner.isPersonal,
            "CreateTime" to recording.createdAt.toString(),
            "GuardTimeStart" to recording.guardStart.toString(),
            "GuardTimeEnd" to recording.guardEnd.toString(),
            "ViewState" to "NotYetViewed",
        )
        val event = recording.event ?: return common + mapOfNotNull(
            "Type" to "Series",
            "Name" to recording.series!!.title,
            "State" to if (children.any { state(it) == "Scheduled" || state(it) == "Recording" }) "Scheduled" else "Complete",
            "SeriesId" to recording.series.seriesId,
            "SeriesCollection" of mapOf(
                "id" to recording.series.seriesId,
                "Name" to recording.series.title,
                "Pictures" of mapOf("Value" to backend.imageUrl("posters", recording.series.key)),
            ),
            "StartTime" to startOf(recording).toString(),
            recording.seedChannel?.let { "Channels" of channelJson(it) },
            "ChildRecordings".of(children.map { recordingJson(it, profileId) }, count, more),
        )
        return common + mapOfNotNull(
            "Type" to "Event",
            "Name" to event.programme.title,
            "State" to state(recording),
            "DurationInSeconds" to Duration.between(event.start, event.end).seconds,
            "EventId" to event.id,
            "TitleId" to event.contentId,
            "StartTime" to event.start.toString(),
            "EndTime" to event.end.toString(),
            "AvailabilityStart" to event.start.toString(),
            "AvailabilityEnd" to event.end.plus(RETENTION).toString(),
            "Contents" of mapOf(
                "id" to "content-${recording.id}",
                "Products" of mapOf("id" to "pkg-npvr", "RelationAvailabilityEnd" to event.end.plus(RETENTION).toString()),
            ),
            "Channels" of channelJson(event.channel),
            "Titles" of titleJson(event),
            "Events" of eventJson(event),
            "ParentRecordingCount" to if (recording.parent != null) 1 else 0,
            recording.parent?.let { "ParentRecordings" of mapOf("id" to it.id) },
        )
    }
    //endregion

    /** The values of a request: its profile, the resource it names, its arguments, filters, sorting and paging. */
    private class Query(xml: String) {
        private val document: Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml)))

        private fun elements(name: String): List<Element> =
            document.getElementsByTagName(name).let { nodes -> (0 until nodes.length).map { nodes.item(it) as Element } }

        private fun options(type: String) = elements("Option").filter { it.getAttribute("type") == type }.map { it.textContent.trim() }

        val profileId: String? = elements("ProfileId").firstOrNull()?.textContent?.trim()

        val resourceId: String? = listOf("ResourceQuery", "ActionQuery").flatMap(::elements).firstOrNull()?.getAttribute("resourceId")

        /** Filter terms as (name, operator, value); terms of one name with == are alternatives. */
        private val terms = options("Filter").flatMap { filter ->
            TERM.findAll(filter).map { Triple(it.groupValues[1], it.groupValues[2], it.groupValues[3].trim()) }
        }

        val sort: String? = options("Sort").firstOrNull()

        val paging: Pair<Int, Int>? = options("Paging").firstOrNull()?.split(',')?.let { it[0].trim().toInt() to it[1].trim().toInt() }

        fun argument(name: String): String? =
            elements("Argument").firstOrNull { it.getAttribute("name") == name }?.textContent?.trim()?.takeIf(String::isNotEmpty)

        /** The channels a request names, with their positions. */
        fun channels(): List<Pair<String, Int>> =
            elements("Channel").map { it.getAttribute("id") to (it.getAttribute("position").toIntOrNull() ?: 0) }

        fun value(name: String, operator: String): String? = terms.firstOrNull { it.first == name && it.second == operator }?.third

        fun matchesState(state: String): Boolean {
            val states = terms.filter { it.first == "State" }
            val wanted = states.filter { it.second == "==" }.map { it.third }
            return (wanted.isEmpty() || state in wanted) && states.none { it.second == "!=" && it.third == state }
        }

        companion object {
            private val TERM = Regex("""([\w.]+)(==|!=|>=|<=|>|<)([^&|()]+)""")
        }
    }

    private class TraxisError(val status: Int, message: String, private val internalError: String? = null) : RuntimeException(message) {
        fun body() = mapOfNotNull("Message" to message, "InternalError" to internalError, "Timestamp" to now().toString())
    }

    private fun unknown(type: String, id: String?) = TraxisError(404, "No resource found of type '$type' with id '$id'")

    private fun instant(value: String?): Instant =
        OffsetDateTime.parse(value ?: throw TraxisError(400, "A time is missing")).toInstant()

    companion object {
        /** The contract's recording quota in minutes. */
        private const val QUOTA_MINUTES = 6000L
        private const val CRM_PREFIX = "crm-"
        private val GUARD: Duration = Duration.ofMinutes(5)
        private val RETENTION: Duration = Duration.ofDays(365)
    }
}

/** The pairs with a value; a null pair or value is left out. */
private fun mapOfNotNull(vararg pairs: Pair<String, Any?>?): Map<String, Any> =
    pairs.mapNotNull { pair -> pair?.second?.let { pair.first to it } }.toMap()
