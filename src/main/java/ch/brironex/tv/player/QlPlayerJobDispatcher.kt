/*
 * Runs player jobs as coroutines in a supervised scope and keeps each one under its job type name,
 * so scheduling a type that is already registered cancels the earlier job first. dispatch builds a
 * lazy job through scheduleJob, starts it, and then loops. Each pass marks idling resources busy,
 * runs the work through dispatchJobResult, which turns the result or the failure into an action
 * for the Redux store, and then decides whether to repeat after a delay read from state. release
 * cancels every registered job and then the scope.
 */
package ch.brironex.tv.player

import android.util.Log
import ch.brironex.tv.logger.Logger
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.reduxkotlin.Store

class QlPlayerJobDispatcher(
    internal val stateStore: Store<PlayerState>,
    coroutineScope: CoroutineScope,
    private val logger: Logger? = null
) : PlayerJobDispatcher {

    private val asyncJobs = ConcurrentHashMap<String, Job>()
    /**
     * Under the SupervisorJob, one failing job does not cancel its siblings.
     */
    private val jobScope: CoroutineScope = coroutineScope + SupervisorJob()

    override fun <T, R : Action> dispatch(builder: JobBuilder<T, R>): Job {
        return scheduleJob(builder.jobType.name, builder.startDelay) {
            while (true) {
                val token = builder.idlingResources?.let {
                    UUID.randomUUID().toString().also { token -> it.setAsBusy(token) }
                }

                val action = try {
                    dispatchJobResult(builder.job, builder.mapSuccess, builder.onFailure)
                } finally {
                    // Runs in finally so a throwing job still returns the resource to idle; the
                    // token is null when no idling resources were given.
                    builder.idlingResources?.setAsIdle(token)
                }

                // repeatWhile is only checked when an action came back, so a null action ends the
                // loop unless repeatUntilCancelled is set.
                val shouldRepeat = builder.repeatUntilCancelled ||
                    (builder.repeatWhile != null && action != null && builder.repeatWhile.invoke(stateStore.state to action))

                if (!shouldRepeat) {
                    break
                }

                // The state is read again on every pass, so the interval can change between runs.
                delay(builder.delayRepeat.invoke(stateStore.state).toLong())
            }
        }.also {
            // Started only after registration, so an earlier job with the same name is already
            // cancelled.
            it.start()
        }
    }

    internal suspend fun <R : Action, T> dispatchJobResult(
        function: suspend (PlayerState) -> T,
        mapSuccess: ((T) -> R)? = null,
        onFailure: (suspend (Throwable) -> Any?)? = null
    ): R? {
        return try {
            val v = function(stateStore.state)

            mapSuccess?.let {
                it(v).also { dispatch(it) }
            }
        } catch (ex: Exception) {
            logger?.logError("dispatchJobResult", ex.toString())

            // Ordinary cancellation ends quietly with null, while a timeout goes on through the
            // failure path like any other error.
            if (ex is CancellationException && ex !is TimeoutCancellationException) {
                return null
            }

            if (onFailure == null) {
                throw ex
            }

            // The failure action is dispatched, but not handed back to the caller
            val failureAction = onFailure(ex) ?: throw ex
            dispatch(failureAction)
            null
        }
    }

    private fun dispatch(action: Any) = stateStore.dispatch(action)

    /**
     * Launches the job with a lazy coroutine and registers it under [jobName];
     * a job already registered under the same name is cancelled first.
     */
    private fun scheduleJob(jobName: String? = null, startDelay: Long = 0L, workload: suspend () -> Unit): Job {
        logger?.logDebug(TAG, "Scheduling new job [name=$jobName], existing jobs: ${Collections.list(asyncJobs.keys()).joinToString()}")

        // The job is lazy so the also block registers it before its body can run.
        return jobScope.launch(start = CoroutineStart.LAZY) {
            if (!isActive) {
                return@launch
            }

            delay(startDelay)
            workload()
        }.also { job ->
            if (jobName == null || jobName.isBlank()) {
                // A null or blank name gets a timestamp key, so cancelJob cannot reach it.
                asyncJobs += "Untitled_Job_${System.currentTimeMillis()}" to job
                return@also
            }

            if (asyncJobs.containsKey(jobName)) {
                cancel(jobName)
            }

            asyncJobs += jobName to job
        }
    }

    private fun cancel(jobName: String) {
        logger?.logDebug(TAG, "Attempting cancel of jobs matching name=$jobName. existing jobs: ${Collections.list(asyncJobs.keys()).joinToString()}")

        try {
            // The entry stays in the map after cancel until it is replaced or released.
            asyncJobs[jobName]?.cancel()
        } catch (ex: CancellationException) {
            Log.d("scheduleJob", "Cancelled $jobName")
        }
    }

    override fun cancelJob(jobType: QlPlayer.JobType) = cancel(jobType.name)

    override fun release() {
        val iterator = asyncJobs.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.cancel()
            iterator.remove()
        }

        jobScope.cancel("JobDispatcher released")
    }

    override fun hasJobOngoing(type: QlPlayer.JobType) =
        asyncJobs.isNotEmpty() && asyncJobs.any { (jobType, job) -> type.name == jobType && job.isActive }

    companion object {
        private const val TAG = "QlPlayerJobDispatcher"
    }
}
