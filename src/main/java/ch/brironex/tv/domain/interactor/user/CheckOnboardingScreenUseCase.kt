/*
 * Answers whether the named onboarding screen was already shown by querying the injected
 * repository inside the UseCase run step.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.PermRepository
import javax.inject.Inject

class CheckOnboardingScreenUseCase @Inject constructor(private val permRepository: PermRepository) : UseCase<Boolean, CheckOnboardingScreenUseCase.Params>() {
    override suspend fun run(params: Params): Either<Failure, Boolean> {
        // The repository answer is wrapped directly in Right, so this run never returns a Left.
        return Either.Right(permRepository.wasOnboardingScreenShown(params.screenName))
    }
    data class Params(val screenName: String)
}
