package ch.brironex.tv.player

import kotlinx.coroutines.Job

/**
 * dispatch hands back the coroutine Job, so callers can also join or cancel it directly.
 */
interface PlayerJobDispatcher {
    /**
     * Starts a job built from the given builder
     * @param [builder] - A PlayerJob builder from which the actual job will be build
     */
    fun <T, R : Action> dispatch(builder: JobBuilder<T, R>): Job
    fun release()
    fun cancelJob(jobType: QlPlayer.JobType)
    fun hasJobOngoing(type: QlPlayer.JobType): Boolean
}
