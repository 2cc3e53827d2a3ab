/*
 * Gives interactors an injected logger and an idling tracker, plus helpers that turn service calls
 * into Resource flows. busy marks a unique id as busy around a suspend block and always marks it
 * idle afterwards. Each flow builder emits Loading first, then one Success or Error built from the
 * call's Either.
 */
package ch.brironex.tv.domain.interactor

import android.util.Log
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.logger.Logger
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class BaseInteractor {

    companion object {
        private const val TAG = "BaseInteractor"
    }

    /**
     * Instance of logger.
     */
    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var resourcesIdler: CombinedIdlingResources

    /**
     * Each call gets a fresh id, so overlapping work on one interactor is tracked separately; the
     * same id must reach setAsIdle.
     */
    private fun setAsBusy(): String {
        val composedId = generateId()
        resourcesIdler.setAsBusy(composedId) { "Starting interactor '${getScn()}'" }
        return composedId
    }

    private fun setAsIdle(busyIdentifier: String) {
        resourcesIdler.setAsIdle(busyIdentifier) { "Finishing interactor '${getScn()}'" }
    }

    /**
     * The finally block marks the id idle whether func returns or throws; exceptions are logged,
     * then rethrown to the caller.
     */
    suspend fun busy(func: suspend () -> Unit) {
        val busyIdentifier = setAsBusy()
        try {
            func()
        } catch (e: Exception) {
            logger.logError("Idling", e.message ?: "")
            throw e
        } finally {
            setAsIdle(busyIdentifier)
        }
    }

    /**
     * For a subclass named LoginInteractor this yields "Busy__LoginInteractor__" followed by a
     * random UUID.
     */
    private fun generateId() = "Busy__${getScn()}__${UUID.randomUUID()}"
    private fun getScn() = javaClass.simpleName


    /**
     * A Right result is passed through transform into Success and a Left becomes Error; exceptions
     * are handled by catchInteractorErrors.
     */
    fun <T, R> safeInteractor(
        serviceCall: suspend () -> Either<Failure, T>,
        transform: (T) -> R
    ): Flow<Resource<R>> =
        catchInteractorErrors {
            val result = serviceCall.invoke()
            if (result.isRight) {
                Resource.Success(transform(result.right))
            } else {
                Resource.Error(result.left)
            }
        }

    protected fun <R> catchInteractorErrors(serviceCall: suspend () -> Resource<R>): Flow<Resource<R>> =
        flow {
            emit(Resource.Loading())
            try {
                emit(serviceCall())
            } catch (e: BaseRepository.LeftException) {
                Log.e(TAG, "Failed caused by: ${e.failure}", e)
                emit(Resource.Error(e.failure))
            } catch (e: Exception) {
                Log.e(TAG, "Failed caused by: $e", e)
                // Any other exception becomes a ServerError, with empty text when the message is
                // null.
                emit(Resource.Error(Failure.ServerError(e.message ?: "")))
            }
        }

    protected fun <R> resourceFlowFromEither(serviceCall: suspend () -> Either<Failure, R>): Flow<Resource<R>> =
        flow {
            emit(Resource.Loading())
            // Exceptions here are not caught and reach the flow's collector.
            val result = serviceCall()
            if (result.isRight) {
                emit(Resource.Success(result.right))
            } else {
                emit(Resource.Error(result.left))
            }
        }
}
