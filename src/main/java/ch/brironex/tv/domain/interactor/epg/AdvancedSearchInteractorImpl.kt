package ch.brironex.tv.domain.interactor.epg

import ch.brironex.tv.data.epg.EpgService
import ch.brironex.tv.data.epg.SearchService
import ch.brironex.tv.data.epg.model.responses.AdvancedSearchResponse
import ch.brironex.tv.data.epg.model.responses.EpgSearchResponseItem
import ch.brironex.tv.data.epg.model.responses.GenreWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.PersonWithEventsResponse
import ch.brironex.tv.data.epg.model.responses.SearchItemType
import ch.brironex.tv.data.epg.model.responses.Season
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.suspendFlatMap
import ch.brironex.tv.domain.functional.suspendMap
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.epg.model.AdvancedSearchResult
import ch.brironex.tv.domain.interactor.epg.model.GenreSearch
import ch.brironex.tv.domain.interactor.epg.model.PersonSearch
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.domain.model.EpgContent
import ch.brironex.tv.domain.model.EpgEvent
import ch.brironex.tv.domain.model.EpgSearchItem
import ch.brironex.tv.domain.model.ProgramType
import ch.brironex.tv.domain.model.SeriesType
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import org.json.JSONException

class AdvancedSearchInteractorImpl @Inject constructor(
    private val searchService: SearchService,
    private val epgService: EpgService,
    private val moshi: Moshi,
    private val channelRepository: ChannelRepository,
    @Named("IO") private val coroutineDispatcher: CoroutineDispatcher
) : BaseInteractor(), AdvancedSearchInteractor {

    companion object {
        const val TAG = "AdvancedSearchInteractor"
        const val KEY_CHANNELS = "channels"
    }

    /**
     * A null channel list becomes an empty id list. Then every item that carries channel ids is
     * filtered out, while items with no channel information still pass.
     */
    internal suspend fun getAvailableChannelsIds(): List<String> =
        channelRepository.loadChannels().orEmpty().map { it.id }

    override fun fetchOverview(phrase: String): Flow<Resource<AdvancedSearchResult>> =
        resourceFlowFromEither {
            // A Left from the service skips both mapping steps and reaches the flow unchanged.
            searchService.advancedSearch(phrase)
                .suspendMap { it.takeIfChannelsMatch(getAvailableChannelsIds()) }
                .suspendMap { it.toDomain() }
        }.flowOn(coroutineDispatcher)

    override fun searchPeopleBy(personName: String, genre: String?): Flow<Resource<PersonSearch>> =
        resourceFlowFromEither {
            // A person rejected by the channel filter becomes Failure.NotFound, not an empty
            // result.
            fetchSearchPeopleOnApi(personName, genre)
                .suspendMap { it.takeIfChannelsMatch(getAvailableChannelsIds()) }
                .suspendFlatMap { person ->
                    person?.let { Either.Right(it.toDomain()) } ?: Either.Left(Failure.NotFound)
                }
        }.flowOn(coroutineDispatcher)

    private suspend fun fetchSearchPeopleOnApi(
        personName: String,
        genre: String?
    ) = if (genre.isNullOrEmpty()) {
        searchService.searchForPeople(personName)
    } else {
        searchService.searchPeopleByGenres(personName, genre)
    }

    override fun searchGenreBy(genre: String, filter: String?): Flow<Resource<GenreSearch>> =
        resourceFlowFromEither {
            fetchSearchGenreOnApi(genre, filter)
                .suspendMap { it.toDomain() }
                .suspendFlatMap { Either.Right(it) }
        }.flowOn(coroutineDispatcher)

    private suspend fun fetchSearchGenreOnApi(
        genre: String,
        filter: String?
    ) = if (filter.isNullOrEmpty()) {
        searchService.searchGenre(genre)
    } else {
        searchService.searchGenreByFilter(genre, filter)
    }

    override fun searchSeriesBy(seriesId: String): Flow<Resource<EpgSearchItem.Series>> =
        resourceFlowFromEither {
            // A series rejected by the channel filter becomes Failure.NotFound.
            epgService.searchSeries(seriesId)
                .suspendMap { it.takeIfChannelsMatch(getAvailableChannelsIds()) }
                .suspendFlatMap { series ->
                    series?.let { Either.Right(it.toDomain()) } ?: Either.Left(Failure.NotFound)
                }
        }.flowOn(coroutineDispatcher)

    /**
     * Every category key is present in the result, because mapValues turns a null list into an
     * empty one. Channels and movies need a repository hit for their channel id. Top and sports
     * entries are dropped when their match data fails to decode or convert.
     */
    internal suspend fun AdvancedSearchResponse.toDomain(): AdvancedSearchResult =
        mapOf(
            SearchCategory.Channels to channels?.mapNotNull {
                it.takeIf { channel ->
                    channelRepository.loadChannelForId(channel.id) != null
                }?.toDomain()
            },
            SearchCategory.Genres to genres?.map { it.genreStringToDomain() },
            SearchCategory.Actors to actors?.map { it.toDomain() },
            SearchCategory.Top to top?.mapNotNull { it.toDomain() },
            SearchCategory.Movies to movies?.mapNotNull { content ->
                channelRepository.loadChannelForId(content.event.channelId)?.let { content.toDomain(it) }
            },
            SearchCategory.Series to series?.map { it.toDomain() },
            SearchCategory.Sports to sports?.mapNotNull { it.toDomain() },
        ).mapValues { it.value.orEmpty() }.let { AdvancedSearchResult(it) }

    /**
     * Copies each channel field one to one into the domain search channel.
     */
    private fun EpgSearchResponseItem.Channel.toDomain() =
        EpgSearchItem.SearchChannel(
            id = id,
            name = name,
            isAdult = isAdult,
            isHd = isHd,
            logoUrl = logoUrl,
            channelNumber = channelNumber,
            replayIntoPast = replayIntoPast
        )

    /**
     * The program and series types are matched by enum constant name. Enum valueOf throws
     * IllegalArgumentException if the domain enum lacks that name.
     */
    internal suspend fun EpgSearchResponseItem.Series.toDomain(): EpgSearchItem.Series =
        EpgSearchItem.Series(
            id = id,
            title = title,
            posterUrl = posterUrl,
            language = language,
            genres = genres.orEmpty(),
            eventCount = eventCount,
            episodeCount = episodeCount,
            seasonCount = seasonCount,
            programType = programType?.let { ProgramType.valueOf(it.name) },
            seriesType = seriesType?.let { SeriesType.valueOf(it.name) },
            seasons = seasons.toDomain()
        )

    /**
     * The caller must first resolve the channel from the event's channel id.
     */
    private fun EpgSearchResponseItem.EventWithContent.toDomain(channel: Channel) = EpgSearchItem.EventWithContent(
        event.toDomain(),
        content.toDomain(),
        channel
    )

    /**
     * Null genre, actor, writer and director lists become empty lists; all other fields are copied
     * as they are.
     */
    private fun ch.brironex.tv.data.epg.model.responses.EpgContent.toDomain() = EpgContent(
        id = id,
        title = title,
        posterUrl = posterUrl,
        seriesId = seriesId,
        seriesName = seriesName,
        season = season,
        episode = episode,
        episodeName = episodeName,
        description = description,
        productionYear = productionYear,
        language = language,
        languageId = languageId,
        productionLocations = productionLocations,
        rating = rating,
        seriesContainerId = seriesContainerId,
        genres = genres.orEmpty(),
        actors = actors.orEmpty(),
        writers = writers.orEmpty(),
        directors = directors.orEmpty()
    )

    private fun ch.brironex.tv.data.epg.model.responses.EpgEvent.toDomain() = EpgEvent(
        id = id,
        channelId = channelId,
        start = start,
        end = end
    )

    /**
     * If decoding or conversion returns null, the whole match is dropped; otherwise the original
     * type is kept beside the converted item.
     */
    private suspend fun EpgSearchResponseItem.SearchMatch.toDomain(): EpgSearchItem? =
        deserializeSearchType(type, data)
            ?.let { item -> item.toDomain()?.let { EpgSearchItem.SearchMatch(type, it) } }

    /**
     * The data is turned back into a string and parsed with the adapter for the type's class. Any
     * exception during parsing gives null, and so does a JSON null body.
     */
    private fun deserializeSearchType(type: SearchItemType, input: JSONObject): EpgSearchResponseItem? {
        return try {
            when (type) {
                SearchItemType.Event -> moshi.adapter(EpgSearchResponseItem.EventWithContent::class.java)
                    .fromJson(input.toString())

                SearchItemType.Series -> moshi.adapter(EpgSearchResponseItem.Series::class.java)
                    .fromJson(input.toString())

                SearchItemType.Genre -> moshi.adapter(EpgSearchResponseItem.Genre::class.java)
                    .fromJson(input.toString())

                SearchItemType.Credits -> moshi.adapter(EpgSearchResponseItem.Person::class.java)
                    .fromJson(input.toString())

                SearchItemType.Channel -> moshi.adapter(EpgSearchResponseItem.Channel::class.java)
                    .fromJson(input.toString())
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A Channel whose id the repository does not know, or an event whose channel is unknown,
     * converts to null and is dropped by callers using mapNotNull. Any subtype not listed here
     * throws.
     */
    private suspend fun EpgSearchResponseItem.toDomain(): EpgSearchItem? =
        when (this) {
            is EpgSearchResponseItem.Person -> toDomain()
            is EpgSearchResponseItem.Series -> toDomain()

            is EpgSearchResponseItem.Channel ->
                takeIf { channelRepository.loadChannelForId(it.id) != null }?.toDomain()

            is EpgSearchResponseItem.SearchMatch -> toDomain()
            is EpgSearchResponseItem.EventWithContent ->
                channelRepository.loadChannelForId(event.channelId)?.let { toDomain(it) }
            is EpgSearchResponseItem.Genre -> name.genreStringToDomain()

            else -> throw IllegalArgumentException(this::class.simpleName)
        }


    /**
     * Missing name, roles or genres become empty values.
     */
    private fun EpgSearchResponseItem.Person.toDomain() =
        EpgSearchItem.Person(name.orEmpty(), roles.orEmpty(), genres.orEmpty())

    private fun String.genreStringToDomain() = EpgSearchItem.Genre(this)

    /**
     * The person's contents are search matches; those that fail to decode or convert are left out
     * of searchResults.
     */
    internal suspend fun PersonWithEventsResponse.toDomain() = PersonSearch(
        personName = person.name,
        personGenres = person.genres,
        searchResults = contents.mapNotNull { it.toDomain() }
    )

    internal suspend fun GenreWithEventsResponse.toDomain() = GenreSearch(
        genre = genre.name,
        related = genre.related,
        searchResults = contents.mapNotNull { it.toDomain() }
    )

    /**
     * A null season list gives an empty list. Only episodes that convert to an event with content
     * are kept, so episodes on channels the repository does not know disappear.
     */
    private suspend fun List<Season>?.toDomain() =
        this?.map {
            ch.brironex.tv.domain.model.Season(
                seasonNumber = it.number,
                episodes = it.episodes.orEmpty()
                    .mapNotNull {
                        it.toDomain() as? EpgSearchItem.EventWithContent
                    }
            )
        } ?: emptyList()

    /**
     * Returns a copy in which channels must be listed and the other categories are narrowed by
     * their own rules, while genres are left as they are. For example, with available ids ["a"],
     * an actor with channels ["b"] is removed, but an actor with null channels stays.
     */
    internal fun AdvancedSearchResponse.takeIfChannelsMatch(availableChannels: List<String>) =
        copy(
            channels = channels
                ?.filter { availableChannels.contains(it.id) },
            actors = actors
                ?.filter { it.channels?.any { id -> availableChannels.contains(id) } ?: true },
            top = top?.mapNotNull { it.takeIfChannelsMatch(availableChannels) },
            movies = movies?.mapNotNull { it.takeIfChannelMatches(availableChannels) },
            series = series?.mapNotNull { it.takeIfChannelsMatch(availableChannels) },
            sports = sports?.mapNotNull { it.takeIfChannelsMatch(availableChannels) }
        )

    /**
     * Data without a readable "channels" array keeps the match.
     */
    private fun EpgSearchResponseItem.SearchMatch.takeIfChannelsMatch(availableChannels: List<String>) =
        takeIf { data.getChannelsOrNull()?.any { id -> availableChannels.contains(id) } ?: true }

    /**
     * Unlike the other filters, an event always has to name an available channel; there is no
     * fallback for missing information.
     */
    private fun EpgSearchResponseItem.EventWithContent.takeIfChannelMatches(availableChannels: List<String>) =
        takeIf { availableChannels.contains(this.event.channelId) }

    // A person without channels is always kept; otherwise one of its channels must be available
    // and at least one of its contents must match the available channels.
    internal fun PersonWithEventsResponse.takeIfChannelsMatch(availableChannelsIds: List<String>): PersonWithEventsResponse? {
        val personChannels = person.channels ?: return this
        val hasAvailableChannel = personChannels.any { channelId ->
            availableChannelsIds.contains(channelId)
        }
        // These matching contents serve only as a count. The person that is returned keeps all of
        // its original contents. For example, with person channels ["a","b"], available ids ["b"]
        // and every content on ["c"], the result is null.
        val matchingContents = contents.mapNotNull {
            it.takeIfChannelsMatch(availableChannelsIds)
        }
        return takeIf { hasAvailableChannel && matchingContents.isNotEmpty() }
    }

    /**
     * A series with null channels is kept; an empty channel list rejects it.
     */
    internal fun EpgSearchResponseItem.Series.takeIfChannelsMatch(availableChannelsIds: List<String>): EpgSearchResponseItem.Series? =
        takeIf { channels?.any { availableChannelsIds.contains(it) } ?: true }

}

/**
 * Keeps the whole response, unfiltered contents included, when at least one content is available.
 * An empty contents list gives null.
 */
fun GenreWithEventsResponse.takeIfChannelsMatch(availableChannelsIds: List<String>) : GenreWithEventsResponse? {
    return takeIf { contents.any { it.availableOnChannels(availableChannelsIds) } }
}

// A match without channel information counts as available everywhere
fun EpgSearchResponseItem.SearchMatch.availableOnChannels(availableChannelsIds: List<String>) : Boolean {
    val filteredChannels = data.getChannelsOrNull()
    // An empty but present channels array makes any() false, so the match counts as unavailable.
    return filteredChannels == null || filteredChannels.any { it in availableChannelsIds }
}

/**
 * Any JSONException while reading the array or an element makes the whole result null, and callers
 * then treat the item as having no channel restriction.
 */
fun JSONObject.getChannelsOrNull() : List<String>? {
    return try {
        // getJSONArray throws when "channels" is missing or is not an array.
        val channelsArray = getJSONArray("channels")
        (0 until channelsArray.length()).map {
            channelsArray.getString(it)
        }
    } catch (e: JSONException) {
        null
    }
}
