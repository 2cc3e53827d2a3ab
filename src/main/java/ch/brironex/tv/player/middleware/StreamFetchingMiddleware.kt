/*
 * Turns player actions into background jobs and follow-up actions. Opening actions dispatch a job
 * that fetches a live, recording or replay playlist; it becomes metadata on success and a stream
 * fault on failure. Player events start or cancel two once-a-second checks, one for the playback
 * position leaving the current event and one for it leaving the replay buffer. A Playing event
 * also publishes the bridge's languages and subtitles. A geo-block fault while no VPN is detected
 * starts a polling job that forces a reconnect once a VPN appears, using the companion's reconnect
 * helpers.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.domain.exception.QlStreamBrokerException
import ch.brironex.tv.domain.interactor.playlist.model.StreamMetadata
import ch.brironex.tv.domain.microservice.Action as MicroserviceAction
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.JobBuilder
import ch.brironex.tv.player.Language
import ch.brironex.tv.player.PlayerEvent
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer.JobType
import ch.brironex.tv.player.StreamBroker

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.Duration

@Suppress("TooManyFunctions")
class StreamFetchingMiddleware @Inject constructor(
    private val streamBroker: StreamBroker,
    private val combinedIdlingResources: CombinedIdlingResources,
    private val connectionWatchdog: ConnectionWatchdog,
) : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java) {

    /**
     * Only three action kinds are handled, and each returns at most one immediate action; any
     * further actions come later from the jobs dispatched here.
     */
    override fun reactToReceived(
        state: PlayerState,
        action: Action
    ): MiddlewareResponse<Action> = when (action) {
        is Action.OpeningAction -> {
            jobDispatcher.dispatch(
                JobBuilder(
                    jobType = JobType.OpeningStream,
                    job = { playerState ->
                        when (action) {
                            is Action.OpeningAction.OpenLiveChannel ->
                                streamBroker.fetchLiveChannelPlaylist(action.channelID, action.eventStart, action.eventEnd)
                            is Action.OpeningAction.OpenRecording ->
                                streamBroker.fetchRecordingPlaylist(action.recordingInfo, action.channelID, action.eventStart, action.eventEnd)
                            is Action.OpeningAction.OpenReplayChannel -> {
                                // The current session ID is passed on only when the replay will be
                                // ad-free; otherwise null goes to the broker.
                                val streamSessionIDToKeep = if (playerState.willActionResultInAdFreeReplay(action)) playerState.streamSessionId else null
                                streamBroker.fetchReplayChannelPlaylist(action.channelID, action.replayStart, action.replayEnd, streamSessionIDToKeep)
                            }
                        }
                    },
                    mapSuccess = { requireNotNull(it).toAction() },
                    onFailure = { Action.ReportFault.ExceptionGettingStream(it) },
                    idlingResources = combinedIdlingResources,
                )
            )
            // The stream result arrives later through mapSuccess or onFailure, so nothing is emitted
            // now.
            noReaction
        }
        is Action.PlayerEventReceived -> {
            // Monitoring is adjusted for every player event, before the Playing check, so Paused,
            // Stopped or Suspended can cancel jobs here too.
            controlMonitoring(playerEvent = action.playerEvent, state = state)
            if (action.playerEvent == PlayerEvent.Playing) {
                // Language.NONE is always added to the subtitle set, and since it is a set, a NONE
                // already reported by the bridge is not duplicated.
                respondWith(Action.UpdateLanguages(
                    languagesAvailable = bridge.languagesAvailable,
                    subtitlesAvailable = setOf(Language.NONE) + bridge.subtitlesAvailable,
                    languageSelected = bridge.languageSelected,
                    subtitleSelected = bridge.subtitleSelected,
                ))
            } else noReaction
        }
        is Action.ReportFault.ExceptionGettingStream -> {
            // Only a broker exception whose failure action is ReconnectWhenVpnDetected counts as a
            // geo-block, and nothing is dispatched if a VPN is already in use.
            if (action.throwable.doesIndicateGeoBlock() && !connectionWatchdog.isUsingVPN()) {
                // The wait between checks is reconnectAttemptCount times 3000 ms, so a count of 2
                // waits 6000 ms and a count of 0 does not wait. Polling stops once the player
                // plays or is no longer visible, and each poll without a VPN maps to Action.None.
                jobDispatcher.dispatch(
                    JobBuilder(
                        jobType = JobType.WaitingForVpn,
                        delayRepeat = { it.reconnectAttemptCount * VPN_CHECK_INTERVAL_MS },
                        job = { it to connectionWatchdog.isUsingVPN() },
                        mapSuccess = { (playerState, isUsingVPN) ->
                            if (isUsingVPN && !playerState.isPlaying && playerState.isPlayerVisibleToUser()) {
                                // The enforced variant ignores the retry limit, but an app in the
                                // background still gets MarkNetworkProblems instead of a
                                // reconnect.
                                Action.Multiple(
                                    Action.MarkNetworkProblems(playerState.isAppInBackground),
                                    enforcePrepareForReconnect(playerState),
                                )
                            } else Action.None
                        },
                        repeatWhile = { (playerState, _) -> !playerState.isPlaying && playerState.isPlayerVisibleToUser() },
                    )
                )
            }
            // The fault itself yields no immediate action, whether or not the wait job was
            // started.
            noReaction
        }
        else -> noReaction
    }

    /**
     * An ongoing job of this type is the only record that monitoring is running.
     */
    private fun isMonitoringEventRange(): Boolean =
        jobDispatcher.hasJobOngoing(JobType.PositionWithinEventCheck)

    private fun isMonitoringBufferRange(): Boolean =
        jobDispatcher.hasJobOngoing(JobType.PositionWithinBufferCheck)

    /**
     * Checks start only on Playing when not already running and stop only on Paused, Stopped or
     * Suspended. Any other event leaves running jobs untouched.
     */
    private fun controlMonitoring(playerEvent: PlayerEvent, state: PlayerState) {
        // Replay counts as live here, so event-range monitoring covers both types.
        val isLive = state.isTypeLive || state.isTypeReplay
        val isReplayActive = state.isTypeReplay
        val isPlaying = playerEvent == PlayerEvent.Playing
        val isPlayingStoppingEvent = playerEvent in listOf(PlayerEvent.Paused, PlayerEvent.Stopped, PlayerEvent.Suspended)

        // This block and the next are independent, so one Playing event during a replay can start
        // both checks.
        when {
            isReplayActive && isPlaying && isMonitoringBufferRange().not() -> startPositionWithinBufferMonitoring()
            isPlayingStoppingEvent && isMonitoringBufferRange() -> jobDispatcher.cancelJob(JobType.PositionWithinBufferCheck)
        }

        val mediaChosenInterruptedMonitoring = isLive && isPlaying && isMonitoringEventRange().not()
        when {
            mediaChosenInterruptedMonitoring -> startPositionWithinEventMonitoring()
            isPlayingStoppingEvent && isMonitoringEventRange() -> jobDispatcher.cancelJob(JobType.PositionWithinEventCheck)
        }
    }

    /**
     * Runs every second until cancelled. It returns null when the state has no event, and also
     * unless playback is live or replay, playing, and free of seek-bar interaction, an ongoing
     * opening or an event reload.
     */
    private fun startPositionWithinEventMonitoring() {
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = JobType.PositionWithinEventCheck,
                repeatUntilCancelled = true,
                delayRepeat = { ONE_SECOND_MS },
                job = { playerState ->
                    val event = playerState.event ?: return@JobBuilder null
                    val isMediaChosen = (playerState.isTypeLive || playerState.isTypeReplay) && playerState.isPlaying
                        && playerState.userInteractingWithSeekBar.not() && playerState.openingIntentOngoing.not()
                        && playerState.isReloadingEvent.not()
                    val eventStart = event.startDate
                    val eventEnd = event.endDate
                    val currentDate = calculateCurrentPlaybackTime(playerState)
                    val equalsPreviouslyReloadedBufferStart = currentDate == playerState.eventSpecificData?.bufferStart
                    val isOutOfRange = currentDate != null && (currentDate < eventStart || currentDate > eventEnd)
                    val newSeekAfterInterruption = when {
                        // Example: for an event from 20:00 to 21:00, a current time of 19:58 gives
                        // a seek to 19:59, 21:00:30 gives 21:01, and 20:30 gives null.
                        currentDate == null -> null
                        currentDate < eventStart -> eventStart.minus(ONE_MINUTE)
                        currentDate > eventEnd -> eventEnd.plus(ONE_MINUTE)
                        else -> null
                    }
                    if (isMediaChosen && equalsPreviouslyReloadedBufferStart.not() && isOutOfRange && newSeekAfterInterruption != null) {
                        // A current time equal to the bufferStart of the previous reload never
                        // triggers another reload from the same point.
                        event to newSeekAfterInterruption
                    } else null
                },
                mapSuccess = { eventWithSeekTo ->
                    if (eventWithSeekTo != null) {
                        Action.RequiresEventReload(eventWithSeekTo.first, eventWithSeekTo.second)
                    } else Action.None
                },
            )
        )
    }

    /**
     * Live uses the bridge's UTC position directly; otherwise the bridge position is an offset
     * added to bufferStart. For example, bufferStart 20:00 plus a position of 10 minutes gives
     * 20:10. It is null when eventSpecificData or its bufferStart is missing.
     */
    private fun calculateCurrentPlaybackTime(playerState: PlayerState): DateTime? {
        return if (playerState.isTypeLive) bridge.utcPosition
        else playerState.eventSpecificData?.bufferStart?.plus(bridge.position)
    }

    private fun startPositionWithinBufferMonitoring() {
        // Replay only: each second it asks whether the point five seconds past the current
        // position is still inside the buffer, and reopens the replay at offset zero if it is not.
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = JobType.PositionWithinBufferCheck,
                // The first check waits a second: a replay opened paused plays for one frame
                // (ShowFrameAndPause), and its Paused event cancels the job within that time.
                startDelay = ONE_SECOND_MS,
                repeatUntilCancelled = true,
                delayRepeat = { ONE_SECOND_MS },
                job = { playerState ->
                    val isMediaChosen = playerState.isTypeReplay && playerState.isPlaying
                        && playerState.userInteractingWithSeekBar.not() && playerState.openingIntentOngoing.not()
                        && playerState.isReloadingEvent.not()
                    val offsetWithoutBuffering = bridge.position.plus(Duration.standardSeconds(5L))
                    val event = playerState.event
                    event.takeIf {
                        // Example: a position of 10:00 tests 10:05. A null event also yields null,
                        // which maps to Action.None.
                        isMediaChosen && playerState.doesBufferIncludeEventPosition(offsetWithoutBuffering).not()
                    }
                },
                mapSuccess = {
                    if (it != null) {
                        Action.OpenReplayAtSpecificOffset(
                            event = it,
                            seekAt = Duration.ZERO,
                        )
                    } else Action.None
                },
            )
        )
    }

    /**
     * Both the content and the ads metadata are passed unchanged into UseMetadata.
     */
    private fun StreamMetadata.toAction() = Action.UseMetadata(contentStreamMetadata, adsMetadata)

    /**
     * Any other throwable, including a broker exception with a different failure action, is not
     * treated as a geo-block.
     */
    private fun Throwable.doesIndicateGeoBlock(): Boolean =
        this is QlStreamBrokerException && this.failure.action == MicroserviceAction.ReconnectWhenVpnDetected

    companion object {
        private val ONE_MINUTE = Duration.standardMinutes(1L)

        /**
         * Takes care of preparing the reconnect process if the app is not in background and the reconnect attempt count is below the limit.
         * If the app is in background, it returns [Action.MarkNetworkProblems]; if the limit is reached, it returns [Action.None].
         */
        fun prepareForReconnect(state: PlayerState): Action = prepareForReconnect(state, LIMIT_COUNT_RETRY)

        /**
         * Takes care of preparing the reconnect process regardless of the reconnect attempt count. It will still not try to reconnect if the app is in background.
         */
        fun enforcePrepareForReconnect(state: PlayerState): Action =
            prepareForReconnect(state, LIMIT_COUNT_RETRY, forceReconnect = true)

        /**
         * The background check comes first, so even a forced reconnect never runs in the
         * background. With a limit of 5, attempt counts 0 to 4 reconnect and counts of 5 or more
         * return Action.None unless forced.
         */
        private fun prepareForReconnect(state: PlayerState, maxReconnectAttempts: Int, forceReconnect: Boolean = false): Action = when {
            state.isAppInBackground -> Action.MarkNetworkProblems(state.isAppInBackground)
            state.reconnectAttemptCount < maxReconnectAttempts || forceReconnect -> Action.ReconnectToStream
            else -> Action.None
        }

        private const val ONE_SECOND_MS: Long = 1_000

        /**
         * This value is multiplied by the reconnect attempt count to get the delay between VPN
         * checks.
         */
        private const val VPN_CHECK_INTERVAL_MS: Long = 3_000

        /**
         * This is the default retry limit used by both public reconnect helpers.
         */
        private const val LIMIT_COUNT_RETRY = 5
    }
}
