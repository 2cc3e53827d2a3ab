/*
 * Times spans between player actions according to registered tracking patterns, and reports each
 * finished span to a callback together with the player state from when it closed. reactToReceived
 * queues every action except None with its state. The repeating job from startTracking drains the
 * queue in arrival order into updateTracking. updateTracking advances running trackings, opens new
 * ones whose open list matches, and hands closed ones to the callbacks registered through
 * followPattern. Only running time is added to a duration, so paused spans are left out. Patterns
 * must be registered before the actions that open them arrive.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.JobBuilder
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.TimeProvider
import ch.brironex.tv.player.currentDateTime
import ch.brironex.tv.player.tracking.ActionWithName
import ch.brironex.tv.player.tracking.CanFollowTrackingPattern
import ch.brironex.tv.player.tracking.EventWithTrackingPattern
import ch.brironex.tv.player.tracking.Tracking
import ch.brironex.tv.player.tracking.TrackingKey
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import kotlinx.coroutines.Job
import org.joda.time.DateTime
import org.joda.time.Duration

internal class TrackingMiddleware @Inject constructor(
    private val timeProvider: TimeProvider
) : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java),
    CanFollowTrackingPattern<ActionWithName> {
    private var queueMonitoring: Job? = null
    /**
     * One callback per key, so registering a key again replaces its earlier callback.
     */
    private val trackingCallbacks =
        mutableMapOf<TrackingKey, (Tracking<ActionWithName>, PlayerState) -> Unit>()
    private val trackingEvents =
        mutableMapOf<TrackingKey, EventWithTrackingPattern<ActionWithName>>()
    /**
     * Concurrent queue because actions are offered by reactToReceived while the polling job polls
     * them; each entry keeps the state seen when the action arrived, not the state at processing
     * time.
     */
    private val processingQueue = ConcurrentLinkedQueue<Pair<ActionWithName, PlayerState>>()
    /**
     * Holds only trackings that are still running or paused; closed ones are dropped on the update
     * that closes them.
     */
    private var ongoingTracking: List<Tracking<ActionWithName>> = listOf()
    /**
     * incrementAndGet makes the first id 1.
     */
    private var nextID = AtomicLong(0L)

    override fun followPattern(
        eventsWithPattern: List<EventWithTrackingPattern<ActionWithName>>,
        onClosed: (Tracking<ActionWithName>, PlayerState) -> Unit
    ) {
        // The same onClosed is stored for every key in this batch.
        eventsWithPattern.forEach { eventWithPattern ->
            trackingCallbacks[eventWithPattern.key] = onClosed
            trackingEvents[eventWithPattern.key] = eventWithPattern
        }
    }

    override fun startTracking() {
        // Kept so release can cancel the repeating job.
        queueMonitoring = jobDispatcher.dispatch(
            JobBuilder(
                jobType = QlPlayer.JobType.TrackingPolling,
                repeatUntilCancelled = true,
                delayRepeat = { BUFFER_PROCESSING_INTERVAL_MILLIS },
                mapSuccess = { Action.None },
                job = {
                    // Drain everything queued since the previous tick.
                    while (processingQueue.isNotEmpty()) {
                        // poll can return null if the queue empties between the check and the
                        // poll, so null is skipped.
                        processingQueue.poll()?.let { (action, playerState) ->
                            updateTracking(playerState, action)
                        }
                    }
                }
            )
        )
    }

    /**
     * Existing trackings are updated before new ones are created, so an action that both closes
     * and opens a pattern ends the old tracking without touching the one it starts.
     */
    private fun updateTracking(state: PlayerState, action: ActionWithName) {
        val updatedTracking = ongoingTracking.map { event ->
            val updated = event.update(action, timeProvider.currentDateTime)
            if (event != updated) {
                logger.logDebug(
                    tag = TAG,
                    message = "Updated #${updated.id} (${updated.key.getName()}) due to [${action.completeName}]."
                )
            }
            updated
        }
        // A new tracking is opened for every pattern whose open list has the action, even when a
        // tracking with the same key is already running, so several can run side by side.
        val newTracking = trackingEvents.mapNotNull { entry ->
            entry.value.shouldCreateNewTracking(action, timeProvider.currentDateTime)
                ?.also { tracking ->
                    logger.logDebug(
                        tag = TAG,
                        message = "New one #${tracking.id} (${tracking.key.getName()}) created due to action=[${action.completeName}]."
                    )
                }
        }
        val closedEvents = updatedTracking.filter { it.endedBy != null }
        if (closedEvents.isNotEmpty()) {
            // Report about them to listeners.
            closedEvents.forEach { event ->
                logger.logDebug(
                    tag = TAG,
                    message = "Closed #${event.id} (${event.key.getName()}) due to action=[${action.completeName}]"
                )
            }
            notifyAboutClosedOnes(closedEvents, state)
        }
        // For example, with ongoing [#1, #2], #2 closed and #3 opened, the list becomes [#1, #3].
        ongoingTracking = updatedTracking - closedEvents + newTracking
    }

    /**
     * The callback map holds at most one entry per key, so each closed tracking triggers at most
     * one callback.
     */
    private fun notifyAboutClosedOnes(list: List<Tracking<ActionWithName>>, state: PlayerState) {
        list.forEach { event ->
            trackingCallbacks.filter { entries -> entries.key == event.key }
                .forEach { (_, callback) -> callback(event, state) }
        }
    }

    private fun Tracking<ActionWithName>.update(
        action: ActionWithName,
        currentTime: DateTime
    ): Tracking<ActionWithName> {
        // Branch order matters: an action listed in both pause and close pauses a running tracking
        // instead of closing it.
        return when {
            endedBy != null -> {
                // Already stopped, should not be updated.
                this
            }
            // Unpausing only moves updatedAt to now, so the next pause or close measures from this
            // moment.
            isPaused && action.completeName in pattern.unpause -> {
                // If paused -> unpause.
                copy(updatedAt = currentTime, isPaused = false)
            }
            !isPaused && action.completeName in pattern.pause -> {
                // If not paused -> pause.
                val updatedDuration = duration.plus(Duration(updatedAt, currentTime))
                copy(
                    duration = updatedDuration,
                    updatedAt = currentTime,
                    isPaused = true
                )
            }
            // This adds the span since updatedAt only when the tracking is running, so paused time
            // up to the close is not counted. A close by exception ends it the same way.
            action.completeName in pattern.close || action.completeName in pattern.closedByException -> {
                // For example, a tracking paused at 30 s and then closed keeps 30 s, since no
                // running span is added.
                val updatedDuration = if (isPaused) duration else duration.plus(Duration(updatedAt, currentTime))
                return copy(
                    duration = updatedDuration,
                    updatedAt = currentTime,
                    endedBy = action,
                    isPaused = false
                )
            }
            else -> {
                this
            }
        }
    }

    private fun EventWithTrackingPattern<ActionWithName>.shouldCreateNewTracking(
        action: ActionWithName,
        currentTime: DateTime
    ): Tracking<ActionWithName>? {
        // Matching is by completeName only.
        return if (action.completeName in trackingPattern.open) {
            Tracking(
                id = nextID.incrementAndGet(),
                key = key,
                pattern = trackingPattern,
                duration = Duration.ZERO,
                startedBy = action,
                updatedAt = currentTime
            )
        } else {
            null
        }
    }

    override fun reactToReceived(
        state: PlayerState,
        action: Action
    ): MiddlewareResponse<Action> {
        // None is skipped, which also keeps out the None that the polling job maps its own success
        // to.
        if (action !is Action.None) {
            processingQueue.offer(Pair(action, state))
        }
        // Tracking only observes actions and never emits a follow-up action.
        return noReaction
    }

    override fun release() {
        queueMonitoring?.cancel()
        trackingCallbacks.clear()
        trackingEvents.clear()
    }

    companion object {
        const val TAG = "TRACKING_INTERACTOR"
        /**
         * Delay between runs of the queue-draining job, in milliseconds.
         */
        private const val BUFFER_PROCESSING_INTERVAL_MILLIS = 5000L
    }
}
