/*
 * A parameterless use case that calls the repository to clear the recording opt-in channel list.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import javax.inject.Inject

class DeleteAllChannelsFromRecordingOptinChannelList @Inject constructor(
    private val channelsRepository: ChannelsTraxisRepository
) : UseCase<String, UseCase.None>()  {

    override suspend fun run(params: None): Either<Failure, String> {
        // The repository's String or Failure is passed back unchanged.
        return channelsRepository.deleteAllChannelsFromRecordingOptinChannelList()
    }
}
