/*
 * Builds a flow that emits Loading, then the programme on air now on one channel today with any
 * matching recording, or an Error. Events come from a repository call that throws instead of
 * returning an Either. The flow runs on the IO dispatcher.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProgramLiveAndRecordingInteractor @Inject constructor(
    private val channelsRepository: ChannelsTraxisRepository
) : BaseInteractor() {

    fun load(
        channelId: String,
        recordingsIndicators: Map<String, Recording>,
    ): Flow<ch.brironex.tv.domain.interactor.Resource<ProgramLive>> = flow {
        emit(ch.brironex.tv.domain.interactor.Resource.Loading())
        try {
            val details = channelsRepository.getChannelWithEventsByDayWithoutEither(channelId, TimeUtils.DAY.TODAY)
            // Takes the first of today's events whose isNow holds; if there is no such event, or
            // no entry for the channel, MISSING_INFO is used and a Success is still emitted.
            val mediaDto = details[channelId]?.find { it.isNow() }?.toMediaDto()
                ?: MediaDto.MISSING_INFO
            // Tries the idWithoutImi key first and then the plain id; recording is null if neither
            // is present.
            val recording = recordingsIndicators[mediaDto.mediaId.idWithoutImi]?:
            recordingsIndicators[mediaDto.id]
            emit(
                ch.brironex.tv.domain.interactor.Resource.Success(
                    ProgramLive(
                        media = mediaDto,
                        recording = recording,
                    )
                )
            )
        } catch (leftException: BaseRepository.LeftException) {
            // Only LeftException is caught and turned into an Error; other exceptions leave the
            // flow.
            emit(ch.brironex.tv.domain.interactor.Resource.Error(leftException.failure))
        }
    }.flowOn(Dispatchers.IO)

}
