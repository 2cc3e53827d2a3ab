/*
 * Runs an EPG keyword search and turns each returned event into a display item. run calls the
 * search endpoint through apiCaller, then loads the channels for all returned channel ids in a
 * single call. It keeps only events whose channel was found, in the order the responses arrived.
 * Each kept item gets a secondary title built from season, episode and episode name, and a Live,
 * Future or Past type judged against one shared current time.
 */
package ch.brironex.tv.domain.repository.epg

import ch.brironex.tv.data.epg.model.EpgSearchResultItem
import ch.brironex.tv.data.epg.model.EpgSearchResultType
import ch.brironex.tv.data.epg.model.responses.EpgEventResponse
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.utils.ApiCaller
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.suspendMap
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.BaseRepository.LeftException
import javax.inject.Inject
import org.joda.time.DateTime

@Deprecated("Once possible remove this use case, should be migrated to Interactor and not call epgSearchService")
class SearchEpgUseCase @Inject constructor(
    private val apiCaller: ApiCaller,
    private val epgSearchService: EpgServiceService,
    private val timeUtils: TimeUtils = TimeUtils,
    private val channelRepository: ChannelRepository
) : UseCase<List<EpgSearchResultItem>, SearchEpgUseCase.Param>() {

    override suspend fun run(params: Param): Either<Failure, List<EpgSearchResultItem>> {
        return try {
            // The mapping runs only on a successful search. A LeftException thrown inside it is
            // caught below and returned as a Left.
            search(params.searchPhrase).suspendMap { responses ->
                val channels = channelRepository.loadChannelsForIds(responses.map { it.event.channelId })
                // Read once, so every item in one result is classified against the same instant.
                val now = timeUtils.currentDateTime()

                // An event with no matching channel is dropped. When several channels share an id,
                // the first one is used.
                responses.mapNotNull { item ->
                    channels.firstOrNull { it.id == item.event.channelId }?.let { channel ->
                        EpgSearchResultItem(
                            itemId = item.event.id,
                            channelId = channel.id,
                            channelName = channel.name,
                            channelLogoUrl = channel.posterUrl,
                            title = item.content.title,
                            secondaryTitle = generateSecondaryTitle(item),
                            type = identifyTypeByStartTime(now, item.event.start, item.event.end),
                            starts = item.event.start,
                            ends = item.event.end,
                            posterUrl = item.content.posterUrl
                        )
                    }
                }
            }
        } catch (le: LeftException) {
            Either.Left(le.failure)
        }
    }

    private fun generateSecondaryTitle(responseItem: EpgEventResponse): String {
        val season = responseItem.content.season?.let { String.format("S%02d", it) }
        val episode = responseItem.content.episode?.let { String.format("E%02d", it) }
        // Season 3, episode 7 with episode name "Pilot" gives "S03 E07 • Pilot". If either number
        // is missing, both are left out, so the result is "Pilot" alone. With no episode name
        // either, the result is an empty string.
        val seasonEpisodeString = listOfNotNull(season, episode).takeIf { it.size == 2 }?.joinToString(" ")

        return listOfNotNull(seasonEpisodeString, responseItem.content.episodeName)
            .joinToString(" • ")
    }

    private suspend fun search(searchPhrase: String): Either<Failure, List<EpgEventResponse>> {
        return try {
            // Any LeftException raised by the call is converted to a Left here, so run receives it
            // as a value and not as an exception.
            val responses = apiCaller.callMicroservice {
                epgSearchService.search(searchPhrase)
            }

            Either.Right(responses)
        } catch (le: LeftException) {
            Either.Left(le.failure)
        }
    }

    private fun identifyTypeByStartTime(
        now: DateTime,
        starts: DateTime,
        ends: DateTime
    ): EpgSearchResultType = when {
        // Both bounds are exclusive. When now equals starts or ends exactly, neither branch
        // matches, so the item is Past.
        now.isAfter(starts) && now.isBefore(ends) -> EpgSearchResultType.Live
        starts.isAfter(now) -> EpgSearchResultType.Future
        else -> EpgSearchResultType.Past
    }

    data class Param(val searchPhrase: String)
}
