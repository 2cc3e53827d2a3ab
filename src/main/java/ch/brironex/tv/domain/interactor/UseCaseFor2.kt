/*
 * Runs two suspend jobs at once on the IO dispatcher with the same params, then waits for both on
 * the Main dispatcher. Only the second job's result reaches the callback. The work is bracketed by
 * the busy and idle marks from ResourceIdlingUseCase.
 */
package ch.brironex.tv.domain.interactor

import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * This class intent is to create UseCase witch is a combination of two jobs
 */
@Deprecated("Not used code")
abstract class UseCaseFor2<out Type, in Params> : ResourceIdlingUseCase(){

    abstract suspend fun run1(params: Params): Either<Failure, Type>
    abstract suspend fun run2(params: Params): Either<Failure, Type>


    operator fun invoke(params: Params, onResult: (Either<Failure, Type>) -> Unit = {}) {
       val id = setAsBusy()
        val asyncJob1 = GlobalScope.async(Dispatchers.IO) { run1(params)}
        val asyncJob2 = GlobalScope.async(Dispatchers.IO) { run2(params) }
        GlobalScope.launch (Dispatchers.Main) {
            // This wait only delays the callback until the first job ends; its result is
            // discarded.
            asyncJob1.await()
            asyncJob2.await().let { onResult(it) }
            // Runs after the callback, using the id returned by setAsBusy.
            setAsIdle(id)
        }
    }

}
