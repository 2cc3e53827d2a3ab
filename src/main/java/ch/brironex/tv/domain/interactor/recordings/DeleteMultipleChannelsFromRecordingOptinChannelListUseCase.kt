/*
 * Removes several channels from the recording opt-in channel list in one repository call. The
 * UseCase base class drives it, with the channel ids wrapped in Params. The repository's Either, a
 * Failure or a String, is returned unchanged.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.RecordingsRepository
import javax.inject.Inject

class DeleteMultipleChannelsFromRecordingOptinChannelListUseCase @Inject constructor(private val recordingsRepository: RecordingsRepository) :
    UseCase<String, DeleteMultipleChannelsFromRecordingOptinChannelListUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, String> {
        return recordingsRepository.deleteMultipleChannelsFromRecordingOptinChannelList(params.channelIds)
    }

    data class Params(val channelIds: List<String>)
}
