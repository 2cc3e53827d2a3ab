/*
 * Runs a use case that yields an Either of Failure or a result, either passing it to a callback or
 * suspending until it is available. Both entry points launch on the main dispatcher and mark the
 * use case busy. They then call run on the default dispatcher and mark the use case idle in
 * finally.
 */
package ch.brironex.tv.domain.interactor

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

abstract class UseCase<out Type, in Params> : ResourceIdlingUseCase() {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    operator fun invoke(
        params: Params,
        onResult: (Either<Failure, Type>) -> Unit = {}
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val busyIdentifier = setAsBusy()
            // The idle mark happens inside the default-dispatcher block, before onResult is called
            // back on the main dispatcher.
            val result = withContext(Dispatchers.Default) {
                try {
                    run(params)
                } finally {
                    setAsIdle(busyIdentifier)
                }
            }
            onResult(result)
        }
    }

    // Resumes with null when the use case fails.
    suspend fun invokeWithParam(params: Params): Type? {
        // The caller stays suspended until the continuation is resumed inside the
        // default-dispatcher block of the launched coroutine.
        return suspendCancellableCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.Main.immediate) {
                val busyIdentifier = setAsBusy()
                withContext(Dispatchers.Default) {
                    try {
                        val result = run(params)
                        if (result.isLeft) {
                            continuation.resume(null)
                        } else {
                            continuation.resume(result.right)
                        }
                    } finally {
                        setAsIdle(busyIdentifier)
                    }
                }
            }
        }
    }

    object None
}
