/*
 * Delegates to the repository's addAllChannelsToRecordingOptInChannelList with no parameters and
 * returns its result as is; the UseCase type gives String as the success type.
 */
package ch.brironex.tv.domain.interactor.recordings

import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.RecordingsRepository
import javax.inject.Inject

class AddAllChannelsToRecordingOptInChannelListUseCase @Inject constructor(private val recordingsRepository: RecordingsRepository) :
        UseCase<String, UseCase.None>() {
    override suspend fun run(params: None) = recordingsRepository.addAllChannelsToRecordingOptInChannelList()
}
