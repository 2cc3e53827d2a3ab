/*
 * Loads the details of one programme event and emits them as a flow: Loading first, then a Success
 * or an Error. The EPG service path runs first. It resolves the event's channel, checks replay and
 * recording permission against the current time, and attaches genre-based recommendations. If that
 * path yields no event or no channel, it throws IllegalStateException, and the flow catches it and
 * retries through the events repository and the MediaDto conversion above. Recommendations come
 * from a genre search whose raw matches are parsed with Moshi, filtered by channel, language and
 * the event itself, and turned into related events or series.
 */
package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.MediaUtil
import ch.brironex.tv.domain.interactor.epg.model.EventDetail
import ch.brironex.tv.domain.interactor.epg.model.toCrewActors
import ch.brironex.tv.domain.interactor.epg.model.toCrewDirectors
import ch.brironex.tv.domain.model.EventSeasonInfo
import android.util.Log
import ch.brironex.tv.data.epg.EpgService
import ch.brironex.tv.data.epg.SearchService
import ch.brironex.tv.data.epg.model.responses.EpgEvent
import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem.EventWithContent
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem.Series
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.SearchItemType
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.functional.suspendMap
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.channels.toTraxisChannel
import ch.brironex.tv.domain.interactor.epg.model.RelatedItem
import ch.brironex.tv.domain.interactor.epg.model.toEventDetail
import ch.brironex.tv.domain.model.resolveIfStreamIsAllowed
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.player.domain.MediaId
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * A year of zero or below becomes null. Country and genre give a one-item or empty list. Writers
 * are always empty, and seriesRecordingId repeats seriesCollectionId.
 */
fun MediaDto.toEventDetail(
    channel: ch.brironex.tv.domain.model.Channel,
    isReplayAllowed: Boolean,
    isRecordingAllowed: Boolean
): EventDetail =
    EventDetail(
        eventId = id,
        eventStart = startsAt,
        eventEnd = endsAt,
        posterUrl = posterUrl.replaceHttp(),
        channel = channel,
        isReplayAllowed = isReplayAllowed,
        isRecordingAllowed = isRecordingAllowed,
        title = name,
        eventSeasonInfo = EventSeasonInfo(
            seasonNumber,
            episodeNumber,
            episodeName
        ),
        seriesRecordingId = seriesCollectionId,
        seriesCollectionId = seriesCollectionId,
        seriesName = seriesName,
        description = synopsis,
        productionYear = year?.takeIf { it > 0 }?.toString(),
        language = MediaUtil.getAudioDisplayLanguages(this)
            .joinToString(", "),
        productionLocations = listOfNotNull(country),
        ageRestriction = minimumAge.toString(),
        genres = listOfNotNull(genre),
        directors = toCrewDirectors(credits?.directors),
        actors = toCrewActors(credits?.actors),
        writers = emptyList(),
        playableMedia = this
    )

private fun String?.replaceHttp(): String? {
    return this?.replaceFirst(
        oldValue = "http://",
        newValue = "https://",
        ignoreCase = false
    )
}

class EventDetailsInteractor @Inject constructor(
    private val epgService: EpgService,
    private val searchService: SearchService,
    private val eventsRepository: EventsRepository,
    private val channelRepository: ChannelRepository,
    private val timeProvider: TimeProvider,
    private val moshi: Moshi,
    @param:Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : BaseInteractor() {
    companion object {
        private const val TAG = "EventDetailsInteractor"
        /**
         * Matches of other types are dropped before decoding.
         */
        private val RELEVANT_SEARCH_ITEMS = listOf(SearchItemType.Event, SearchItemType.Series)
        /**
         * The cap is applied after filtering, and events whose channel cannot be loaded are
         * dropped later, so fewer than twelve may remain.
         */
        private const val RELATED_ITEMS_COUNT = 12
        /**
         * Recommendations must have exactly this language when the event's content has none.
         */
        private const val LANGUAGE_FALLBACK = "de"
    }

    /**
     * The flow is cold, so nothing is fetched until it is collected. The order of the catch
     * clauses matters: IllegalStateException routes to the fallback, LeftException keeps its typed
     * failure, and anything else becomes a ServerError.
     */
    suspend fun fetchEventDetails(eventId: String): Flow<Resource<EventDetail>> {
        return flow {
            emit(Resource.Loading())
            try {
                // A Left from the EPG service and a missing channel both end in
                // IllegalStateException inside this call, so both lead to the fallback below.
                emit(getDetailsFromEpgMs(eventId = eventId))
            } catch (exception: IllegalStateException) {
                // No matching event or channel in the EPG service, fall back to Traxis
                emit(getEventFromTraxis(eventId = eventId))
            } catch (e: BaseRepository.LeftException) {
                Log.e(TAG, "Failed caused by: ${e.failure}", e)
                emit(Resource.Error(e.failure))
            } catch (e: Exception) {
                Log.e(TAG, "Failed caused by: $e", e)
                // An exception without a message produces a ServerError with an empty text.
                emit(Resource.Error(Failure.ServerError(e.message ?: "")))
            }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Fallback path: loads the channel for the media's channelID, converts to MediaDto and applies
     * the same two permission checks as the EPG path. A Left, a missing channel or a failed
     * conversion returns an Error instead of throwing, so nothing falls back further.
     */
    private suspend fun getEventFromTraxis(eventId: String): Resource<EventDetail> {
        return try {
            eventsRepository.getEvent(mediaId = eventId)
                .suspendMap { mediaDto ->
                    val channel = channelRepository.loadChannelForId(id = mediaDto.channelID)
                    // The pair carries both values into the following non-suspending map.
                    channel to mediaDto.toMediaDto()
                }
                .map { (channel, mediaDto) ->
                    if (channel != null && mediaDto != null) {
                        mediaDto.toEventDetail(
                            channel = channel,
                            isReplayAllowed = channel.resolveIfStreamIsAllowed(
                                isToStreamReplay = true,
                                eventStart = mediaDto.eventStart,
                                eventEnd = mediaDto.eventEnd,
                                currentTimeMillis = timeProvider.currentTimeMillis
                            ),
                            isRecordingAllowed = channel.resolveIfStreamIsAllowed(
                                isToStreamReplay = false,
                                eventStart = mediaDto.eventStart,
                                eventEnd = mediaDto.eventEnd,
                                currentTimeMillis = timeProvider.currentTimeMillis
                            )
                        )
                    } else {
                        // Right(null) is handled like a Left by the takeIf below.
                        null
                    }
                }
                .takeIf { it.isRight && it.right != null }
                ?.let {
                    // takeIf already checked that right is not null, so this only narrows the
                    // type.
                    Resource.Success(requireNotNull(it.right))
                }
                ?: Resource.Error(Failure.ServerError("Event Not Found or Channel not Found"))
        } catch (e: BaseRepository.LeftException) {
            // A LeftException raised inside the chain is returned as an Error carrying its failure
            // instead of propagating.
            Log.e(TAG, "Failed caused by: ${e.failure}", e)
            Resource.Error(e.failure)
        }
    }

    /**
     * Each suspendMap step runs only on a Right. Recommendations are fetched before the channel is
     * checked for null.
     */
    private suspend fun getDetailsFromEpgMs(eventId: String): Resource<EventDetail> {
        val event = epgService.getEventDetails(eventId = eventId)
            .suspendMap {
                // Looks up the channel by the event's channel id; the result is null when the
                // repository has no such channel.
                val channel = channelRepository.loadChannelForId(it.event.channelId)
                channel to it
            }
            .suspendMap { (channel, epgEventResponse) ->
                Triple(channel, epgEventResponse, getRecommendations(epgEventResponse))
            }
            .map { (channel, epgEvent, recommendations) ->
                when (channel) {
                    // A missing channel gives Right(null), which the takeIf turns into the
                    // exception below.
                    null -> null
                    else -> epgEvent.toEventDetail(
                        channel = channel,
                        isReplayAllowed = channel.resolveIfStreamIsAllowed(
                            isToStreamReplay = true,
                            eventStart = epgEvent.event.start,
                            eventEnd = epgEvent.event.end,
                            currentTimeMillis = timeProvider.currentTimeMillis
                        ),
                        isRecordingAllowed = channel.resolveIfStreamIsAllowed(
                            isToStreamReplay = false,
                            eventStart = epgEvent.event.start,
                            eventEnd = epgEvent.event.end,
                            currentTimeMillis = timeProvider.currentTimeMillis
                        ),
                        recommendations = recommendations
                    )
                }
            }
            .takeIf { it.isRight && it.right != null }
            ?.right
        // Throwing rather than returning an Error is what makes fetchEventDetails try the
        // repository path.
        return event?.let { Resource.Success(it) }
            ?: throw IllegalStateException("Event Not Found or Channel not Found")
    }

    private suspend fun getRecommendations(event: EpgEventResponse): List<RelatedItem> {
        // Searches by the last genre: genres ["Film", "Comedy"] search "Comedy". A null or empty
        // genre list returns no recommendations without a search.
        val genre = event.content.genres?.lastOrNull() ?: return emptyList()
        // When the repository returns null, the slug list is empty, and every event candidate
        // later fails the channel check.
        val channels = channelRepository.loadChannels().orEmpty()
        val channelSlugs = channels.map { it.id }

        // A null from takeIfChannelsMatch passes through the later steps as null.
        val relatedEventsResult = searchService.searchGenre(genre)
            .suspendMap { it.takeIfChannelsMatch(channelSlugs) }
            .map { takeIf -> takeIf?.mapAndFilterSearch(event, channelSlugs) }
            .suspendMap { it?.mapToRelatedEvent(channels) }

        // A Left anywhere in the search chain, or a null result, gives an empty list, so failed
        // recommendations do not turn event details into an Error.
        return if (relatedEventsResult.isLeft) emptyList() else relatedEventsResult.right.orEmpty()
    }

    private fun GenreWithEventsResponse.mapAndFilterSearch(
        event: EpgEventResponse,
        availableChannels: List<String>
    ): List<EpgSearchResponseItem> {
        // The steps run in order: keep relevant types, decode, remove the current event and
        // unsuitable items, then keep the first twelve.
        return contents
            .filter { it.type in RELEVANT_SEARCH_ITEMS }
            .mapFromJson()
            .filterOutParentContent(event, availableChannels)
            .take(n = RELATED_ITEMS_COUNT)
    }

    /**
     * Each match's data is turned into text with toString and parsed with the adapter for its
     * type; matches that fromJson returns as null are skipped.
     */
    private fun List<EpgSearchResponseItem.SearchMatch>.mapFromJson(): List<EpgSearchResponseItem> {
        return try {
            buildList {
                this@mapFromJson.forEach {
                    when (it.type) {
                        SearchItemType.Event -> moshi.adapter(EventWithContent::class.java)
                            .fromJson(it.data.toString())

                        SearchItemType.Series -> moshi.adapter(Series::class.java)
                            .fromJson(it.data.toString())

                        else -> null
                    }?.let { this.add(it) }
                }
            }
        } catch (e: Exception) {
            // One failing item discards the whole list, not just that item.
            Log.e(TAG, "Get Recommendations: ${e}")
            emptyList()
        }
    }

    private fun List<EpgSearchResponseItem>.filterOutParentContent(
        event: EpgEventResponse,
        availableChannels: List<String>
    ): List<EpgSearchResponseItem> {
        val language = event.content.language ?: LANGUAGE_FALLBACK

        // Example: if the event belongs to series collection "S1", a Series item with id "S1" is
        // removed, as is the event itself by its id. Items of any other subtype pass unfiltered.
        return filter { item ->
            when (item) {
                is EventWithContent ->
                    item.event.id != event.event.id &&
                            item.content.languageId == language &&
                            item.event.takeIfInAvailableChannels(availableChannels)

                is Series ->
                    item.id != event.content.seriesCollectionId &&
                            item.language == language &&
                            item.takeIfInAvailableChannels(availableChannels)

                else -> true
            }
        }
    }

    private fun EpgEvent.takeIfInAvailableChannels(availableChannels: List<String>): Boolean {
        // Requires an exact match of the event's channel id with a loaded channel id.
        return availableChannels.contains(this.channelId)
    }

    private fun Series.takeIfInAvailableChannels(availableChannels: List<String>): Boolean {
        // A null channel list counts as available, while an empty list fails because any is false.
        return this.channels?.any { availableChannels.contains(it) } ?: true
    }

    private suspend fun List<EpgSearchResponseItem>.mapToRelatedEvent(
        availableChannels: List<Channel>
    ): List<RelatedItem> {
        // Each related event loads its channel through the repository, one call per item. Events
        // whose channel is not found are dropped.
        return mapNotNull {
            when (it) {
                is Series -> it.mapToRelatedSeries(availableChannels = availableChannels)
                is EventWithContent -> {
                    channelRepository.loadChannelForId(id = it.event.channelId)
                        ?.let { channel -> it.mapToRelatedEvent(channel) }
                }

                else -> null
            }
        }
    }

    /**
     * Takes the first genre here, while the search used the last one; isInTheFuture reflects the
     * start time compared with now.
     */
    private fun EventWithContent.mapToRelatedEvent(
        channel: ch.brironex.tv.domain.model.Channel
    ): RelatedItem.RelatedEvent {
        return RelatedItem.RelatedEvent(
            eventId = this.event.id,
            title = this.content.title,
            channelId = this.event.channelId,
            channelName = channel.name,
            startTime = this.event.startTime,
            endTime = this.event.endTime,
            posterUrl = this.content.posterUrl,
            eventSeasonInfo = EventSeasonInfo(
                season = this.content.season,
                episode = this.content.episode,
                episodeName = this.content.episodeName
            ),
            genre = this.content.genres?.firstOrNull(),
            isInTheFuture = this.event.start.isAfterNow(),
            playableMedia = extractMedia(event = this,channel = channel)
        )
    }

    /**
     * Builds a minimal playable media entry: only id, title, type, channel and times are set, and
     * every other field keeps the constructor's default.
     */
    private fun extractMedia(event: EventWithContent, channel: ch.brironex.tv.domain.model.Channel): MediaDto {
        return MediaDto(
            mediaId = MediaId(event.event.id),
            name = event.content.title,
            type = 1,
            channel = channel.toTraxisChannel(),
            startsAt = event.event.start,
            endsAt = event.event.end
        )
    }

    /**
     * Channel ids not found among availableChannels are skipped. Example: ["a", "x"] with only "a"
     * named "A One" gives "A One". Null channels give "" and a null episodeCount gives 0.
     */
    private fun Series.mapToRelatedSeries(availableChannels: List<Channel>): RelatedItem.RelatedSeries {
        return RelatedItem.RelatedSeries(
            id = this.id,
            posterUrl = this.posterUrl,
            name = this.title,
            episodeCount = this.episodeCount ?: 0,
            channelNames = this.channels
                ?.mapNotNull { channelId -> availableChannels.find { it.id == channelId }?.name }
                ?.joinToString(", ") ?: ""
        )
    }
}
