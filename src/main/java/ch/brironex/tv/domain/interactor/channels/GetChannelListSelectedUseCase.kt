/*
 * A parameterless use case that returns the channel list id stored as selected in the permanent
 * repository.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject

class GetChannelListSelectedUseCase @Inject constructor(private val permRepository: PermRepository) :
    UseCase<String, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure, String> {
        // Always Right; no Failure is produced here.
        return Either.Right(permRepository.getChannelListSelected())
    }
}
