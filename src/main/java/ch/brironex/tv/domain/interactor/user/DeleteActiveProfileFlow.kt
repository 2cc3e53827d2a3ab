/*
 * Deletes a profile through profileRepository with the given pin. It emits Loading first, then
 * Success or Error, depending on the Either-style result.
 */
package ch.brironex.tv.domain.interactor.user

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteActiveProfileFlow(
    private val collector: FlowCollector<Resource<Unit>>,
    private val interactor: ProfileInteractor,
    private val pin: String,
) {
    suspend fun execute() {
        collector.emit(Resource.Loading())
        try {
            val result = interactor.profileRepository.deleteProfile(pin)
            if (result.isLeft) {
                // If the left value is not a Failure, the cast throws. The catch below then
                // reports it as a ServerError.
                collector.emit(Resource.Error(failure = result.left as Failure))
            } else if (result.isRight) {
                collector.emit(Resource.Success(Unit))
            }
        } catch (e: Exception) {
            collector.emit(Resource.Error(failure = Failure.ServerError(e.message.toString())))
        }
    }
}
