package ch.brironex.tv.player

import ch.brironex.tv.extension.CombinedIdlingResources

/**
 * @param jobType type of the job
 * @param job A coroutine to execute
 * @param startDelay Time to wait (in ms) until execution of the coroutine
 * @param repeatWhile If result is true, re run the job after [delayRepeat]
 * If result is false, job is not run.
 * The action result of the last job execution is passed to this function
 * @param delayRepeat for a job that needs to be repeated, wait time (in ms) till repetition
 * @param mapSuccess transform result from job to result that is passed to [repeatWhile]
 * @param onFailure optional handler for a failure of the job
 */
data class JobBuilder<T, R : Action>(

    val jobType: QlPlayer.JobType,
    val startDelay: Long = 0,
    val repeatWhile: ((Pair<PlayerState, R>) -> Boolean)? = null,
    val repeatUntilCancelled: Boolean = false,
    val delayRepeat: (PlayerState) -> Long = { 0 },
    val mapSuccess: ((T) -> R)? = null,
    val onFailure: (suspend (Throwable) -> Any)? = null,
    val job: suspend (PlayerState) -> T,
    val idlingResources: CombinedIdlingResources? = null
)
