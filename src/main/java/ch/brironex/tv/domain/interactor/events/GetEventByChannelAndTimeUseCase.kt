/*
 * Looks up the media event that airs on a given channel at a given time for the current profile,
 * and attaches that channel's record to it. The channel is loaded and converted with
 * toTraxisChannel first, then the event request is sent with the profile id from the permission
 * repository.
 */
package ch.brironex.tv.domain.interactor.events

import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.interactor.CancelableUseCase
import ch.brironex.tv.domain.interactor.channels.toTraxisChannel
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.domain.repository.PermRepository

import javax.inject.Inject

import org.joda.time.DateTime

class GetEventByChannelAndTimeUseCase @Inject constructor(
    private val eventsRepository: EventsRepository,
    private val permRepository: PermRepository,
    private val channelRepository: ChannelRepository
) : CancelableUseCase<Media, GetEventByChannelAndTimeUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, Media> {
        try {
            // May be null when the repository has no channel for this id; the event is still
            // fetched and gets a null channel.
            val channel = getChannelById(params.channelId)
            return eventsRepository.getEventByChannelAndTime(
                permRepository.profileId,
                params.channelId, params.time
            ).map {
                // Runs only on a successful result; a Left from the events repository passes
                // through without the channel.
                it.channel = channel
                it
            }
        } catch (e: BaseRepository.LeftException) {
            // Either repository call can throw LeftException, so both sit inside the try and the
            // failure becomes a Left result.
            return Either.Left(e.failure)
        }
    }

    private suspend fun getChannelById(channelId: String): Channel? {
        return channelRepository.loadChannelForId(channelId)?.toTraxisChannel()
    }

    data class Params(val channelId: String, val time: DateTime)
}
