/*
 * Returns the nickname held by PermRepository, wrapped as a success value; the use case takes no
 * parameters.
 */
package ch.brironex.tv.domain.interactor.profile

import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject

class GetNicknameUseCase @Inject constructor(
        private val permRepository: PermRepository,
) : UseCase<String, UseCase.None>() {
    /**
     * The declared Either.Right return type means this run never yields a failure.
     */
    override suspend fun run(params: None): Either.Right<String> {
        return Either.Right(permRepository.nickname)
    }
}
