/*
 * Fetches one channel's events for a given day by passing the channel id and day to the channels
 * repository and returning its Either result unchanged.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.traxis.model.Media
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.CancelableUseCase
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import javax.inject.Inject

class GetChannelWithEventsByDayUseCase @Inject constructor(
    private val channelsRepository: ChannelsTraxisRepository
) : CancelableUseCase<Map<String, List<Media>>, GetChannelWithEventsByDayUseCase.Params>() {

    /**
     * Both values go to the repository as they are, with no check on the channel id.
     */
    data class Params(val channelId:String,val day: TimeUtils.DAY)

    override suspend fun run(params: Params): Either<Failure, Map<String,List<Media>>> =
        channelsRepository.getChannelWithEventsByDay(params.channelId, day = params.day)
}
