/*
 * Stores the given string as the selected channel list through PermRepository.
 */
package ch.brironex.tv.domain.interactor.channels

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject

class StoreChannelListUseCase  @Inject constructor(
    private val permRepository: PermRepository) : UseCase<Unit, String>()
{
    override suspend fun run(params: String): Either<Failure, Unit> {
        permRepository.storeChannelListSelected(params)
        // Right is returned unconditionally, so an exception from the store call propagates
        // instead of becoming a Failure.
        return Either.Right(Unit)
    }

}
