/*
 * Exposes repository onboarding lookups as cold flows that emit Loading first and then exactly one
 * Success or Error. Each call fetches the onboarding list again, and the two methods share no
 * state. One method reports whether the fetched list has any entries. The other finds an entry by
 * id and passes it to the repository to be marked.
 */
package ch.brironex.tv.features.onboarding

import ch.brironex.tv.data.onboarding.OnboardingRepository
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.map
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnboardingInteractor @Inject constructor(
    private val onboardingService: OnboardingRepository,
) : BaseInteractor() {
    suspend fun hasUnseenOnboardings(): Flow<Resource<Boolean>> {
        return flow {
            emit(Resource.Loading())
            onboardingService.getOnboardings().also { result ->
                if (!result.isRight) {
                    emit(
                        Resource.Error(
                            Failure.fromException(
                                Exception("Cannot fetch onboardings"),
                            ),
                        ),
                    )
                    // Ends the flow here so that a failed fetch emits only the Error and never a
                    // Success as well.
                    return@flow
                }
                // An empty list gives Success(false) rather than an Error.
                emit(Resource.Success(result.right.isNotEmpty()))
            }
        }
    }

    suspend fun markOnboardingAsSeen(onboardingId: String): Flow<Resource<Unit>> {
        return flow {
            emit(Resource.Loading())
            // Maps the list to its first entry with a matching id, or null if none matches; a
            // failed fetch stays on the failure side.
            val result = onboardingService.getOnboardings().map { list ->
                list.firstOrNull { it.id == onboardingId }
            }
            if (result.isRight) {
                // A null here means no entry matched, so control falls through to the Error below.
                result.right?.let { onboarding ->
                    onboardingService.markOnboardingAsSeen(onboarding)
                    emit(Resource.Success(Unit))
                    return@flow
                }
            }
            // Reached both when the fetch fails and when the id is absent, so both cases report
            // the same message.
            emit(
                Resource.Error(
                    Failure.fromException(
                        IllegalArgumentException("No such onboarding with id = $onboardingId."),
                    ),
                ),
            )
        }
    }
}
