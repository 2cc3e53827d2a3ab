/*
 * Records through permRepository that the onboarding screen named in Params was shown; run itself
 * never returns a Left.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.interactor.UseCase
import ch.brironex.tv.domain.repository.PermRepository

import javax.inject.Inject

class SetOnboardingScreenSeenUseCase @Inject constructor(
    private val permRepository: PermRepository
) : UseCase<Unit, SetOnboardingScreenSeenUseCase.Params>() {

    public data class Params(val screenName:String)

    override suspend fun run(params: Params): Either<Failure, Unit> {
        permRepository.setOnboardingScreenWasShown(params.screenName)
        return Either.Right(Unit)
    }

}
