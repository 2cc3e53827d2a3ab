package ch.brironex.tv.domain.interactor

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class CancelableUseCase<out Type, in Params> : ResourceIdlingUseCase() {

    abstract suspend fun run(params: Params): Either<Failure, Type>

    suspend operator fun invoke(params: Params): Either<Failure, Type> {
        val busyId = setAsBusy()

        // run executes on Dispatchers.Default; busyId is marked idle once run returns or fails,
        // before the result is handed back.
        return try {
            withContext(Dispatchers.Default) {
                run(params)
            }
        } finally {
            setAsIdle(busyId)
        }
    }

    class None
}
