/*
 * Runs a use case whose outcome the caller never sees. invoke launches a coroutine on the main
 * dispatcher and registers a busy identifier. It then executes run on the default dispatcher and
 * releases that same identifier afterwards.
 */
package ch.brironex.tv.domain.interactor

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CompletableUseCase<in Params> : ResourceIdlingUseCase() {

    abstract suspend fun run(params: Params): Either<Failure, Unit>

    operator fun invoke(params: Params) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val busyIdentifier = setAsBusy()
            try {
                withContext(Dispatchers.Default) {
                    run(params)
                }
            } catch (e: Exception) {
                // Failures are discarded along with the result.
            } finally {
                // Runs in finally, so the identifier is released even when run throws.
                setAsIdle(busyIdentifier)
            }
        }
    }
}
