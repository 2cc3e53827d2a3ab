/*
 * Turns each player Action, read against the current PlayerState, into follow-up actions, direct
 * calls on the player bridge, or background jobs handed to the job dispatcher. Opening starts with
 * OpenMedia, which loads the channel and picks a live, replay or recording opening action.
 * UseMetadata then stores event data, emits OpenURL and starts keep-alive calls, and OpenURL opens
 * the stream and ties preloading, seeking and playing to PlayerEvent.Ready. onReady must run to
 * start the network and headphone watchers, and release cancels the watcher coroutine recorded in
 * jobs. Losing the network marks problems, while its return or a fetch or keep-alive fault
 * prepares a reconnect, and ReconnectToStream reopens the intended media at the position playback
 * had reached.
 */
package ch.brironex.tv.player

import ch.brironex.tv.data.ads.model.toRecordingInfo
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.media.updated.api.response.EventSpecificData
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.domain.model.Channel
import ch.brironex.tv.headphones.AudioOutputDetector
import ch.brironex.tv.headphones.AudioOutputEvent
import ch.brironex.tv.player.middleware.BaseQlMiddleware
import ch.brironex.tv.player.middleware.StreamFetchingMiddleware
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException
import ch.brironex.tv.player.model.NetworkProblem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * The headphone detector is optional: when it is null, no headphone watching starts and no
 * headphone-related mute is ever dispatched.
 */
class QlPlayerMiddleWare @Inject constructor(
    private val streamBroker: StreamBroker,
    private val timeProvider: TimeProvider,
    private val coroutineScope: CoroutineScope,
    private val connectionWatchdog: ConnectionWatchdog,
    private val audioOutputDetector: AudioOutputDetector? = null,
    internal val channelRepository: ChannelRepository
) : BaseQlMiddleware<PlayerState, Action, Action>(
    Action::class.java
) {
    /**
     * Holds coroutines started by the watchers so release can cancel them; the network watcher
     * adds its job here.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    override fun onReady() {
        // Starts the long-running collectors; until this runs, network changes and headphone loss
        // get no reaction.
        watchConnectionWatchdog()
        audioOutputDetector?.watchAndReact()
    }

    private fun watchConnectionWatchdog() {
        jobs += coroutineScope.launch {
            // takePairs yields (previous, current) network status, so only real transitions match
            // the branches below; the first value pairs with itself and matches neither.
            connectionWatchdog.hasActiveNetwork().takePairs().collect {
                val (oldStatus, newStatus) = it
                // Network came back: starts a repeating job whose state passes through job
                // unchanged and is mapped to a forced reconnect preparation.
                if (oldStatus == false && newStatus == true) {
                    // With the 3000 ms base, the delays for attempt counts 0, 1 and 2 are 3000,
                    // 6000 and 9000 ms. It repeats while the state reports network problems and
                    // no opening intent is ongoing.
                    jobDispatcher.dispatch(
                        JobBuilder(
                            jobType = QlPlayer.JobType.ConnectionLostWatchdog,
                            startDelay = RECONNECT_DELAY_MILLIS,
                            repeatWhile = { (state, _) -> state.hadNetworkProblems && !state.openingIntentOngoing },
                            delayRepeat = {
                                // Back off linearly with each reconnect attempt
                                (it.reconnectAttemptCount + 1) * RECONNECT_DELAY_MILLIS
                            },
                            mapSuccess = {
                                StreamFetchingMiddleware.enforcePrepareForReconnect(it)
                            },
                            job = { it }
                        )
                    )
                }

                // Network went away: a one-shot job records network problems, carrying whether the
                // app was in the background at that moment.
                if (oldStatus == true && newStatus == false) {
                    jobDispatcher.dispatch(
                        JobBuilder(
                            QlPlayer.JobType.ConnectionReestablishedWatchdog,
                            mapSuccess = {
                                Action.MarkNetworkProblems(
                                    it.isAppInBackground
                                )
                            },
                            job = { it }
                        )
                    )
                }
            }
        }
    }

    override fun release() {
        // Cancels each coroutine recorded in jobs, which stops the network watcher.
        jobs.forEach { it.cancel() }
    }

    /**
     * Extension on a nullable detector: with null, this?.apply skips everything and returns null.
     * The collector launched here runs in the injected scope and is not added to jobs.
     */
    private fun AudioOutputDetector?.watchAndReact() = this?.apply {
        coroutineScope.launch {
            this@apply.onAudioOutputAvailabilityChanged.collect {
                // Only headphone loss reacts, muting at once with byUser set to false so the mute
                // is not counted as the user's; other events are ignored.
                if (it == AudioOutputEvent.HeadphonesLost) {
                    jobDispatcher.dispatch(
                        JobBuilder(
                            QlPlayer.JobType.HeadphonesLostMonitoring,
                            startDelay = 0L,
                            mapSuccess = {
                                Action.Mute(false)
                            },
                            job = { it }
                        )
                    )
                }
            }
        }

    }

    /**
     * Central dispatch: each incoming action maps to a handler or a direct response, and actions
     * with no branch fall to noReaction. Handlers that call the bridge do so synchronously while
     * the response is built.
     */
    override fun reactToReceived(state: PlayerState, action: Action): MiddlewareResponse<Action> {
        // ExitFullScreen stops playback only when the on-site player is not allowed;
        // ShowFrameAndPause plays at once and ties a user pause to PlayerEvent.VideoRendered, so a
        // frame is drawn before it halts; fetch and keep-alive faults both lead to the same
        // reconnect preparation from the current state.
        return when (action) {
            is Action.OpenURL -> actionsOpenUrl(state, action)
            is Action.Preload -> actionsPreload(state)
            is Action.OpeningAction -> actionsOpeningAction(state, action)
            Action.Play -> actionsPlay(state)
            is Action.Pause -> actionsPause()
            is Action.PlayerEventReceived -> respondWith(
                onPlayerEventReceived(
                    action.playerEvent,
                    state
                )
            )

            Action.Release -> actionsRelease()
            is Action.Mute -> actionsMute()
            Action.Unmute -> actionsUnmute()
            is Action.StartKeepAlive -> actionsStartKeepAlive(action)
            is Action.UseMetadata -> actionsUseMetadata(action, state)
            Action.Stop -> actionsStop()
            Action.StopKeepAlive -> actionsStopKeepAlive()
            is Action.ShowUI -> actionsShowUI(action)

            is Action.UserStoppedDraggingSeekBar -> respondWith(Action.ShowUI())
            is Action.SelectAudio -> actionsSelectAudio(action)
            is Action.SelectSubtitle -> actionsSelectSubtitle(action)
            is Action.OnSitePlayerNotAllowed -> respondWith(Action.Stop)
            is Action.ExitFullScreen -> if (!state.onSitePlayerAllowed) respondWith(Action.Stop) else noReaction
            is Action.ReconnectToStream -> generateReconnectingReaction(state)
            is Action.Multiple -> respondWithMany(*action.actions.toTypedArray())
            is Action.ShowFrameAndPause -> respondWithMany(
                respondWith(Action.Play),
                respondWith(
                    Action.Pause(Action.Pause.Reason.ByUser),
                    PlayerEvent.VideoRendered
                )
            )

            is Action.RequiresEventReload -> actionsRequireEventReload(state, action)

            is Action.OpenMedia -> actionsOpenMedia(state, action)

            is Action.RefetchStream -> actionsRefetchStream(state)
            is Action.ReportFault.ExceptionGettingStream -> respondWith(
                StreamFetchingMiddleware.prepareForReconnect(
                    state
                )
            )

            is Action.ReportFault.ExceptionCallingKeepAlive -> respondWith(
                StreamFetchingMiddleware.prepareForReconnect(
                    state
                )
            )

            else -> noReaction
        }
    }

    companion object {
        // Base delay of the reconnect watchdog
        private const val RECONNECT_DELAY_MILLIS = 3000L
    }


    /**
     * Rebuilds the opening intent for a reconnect. The recorded pause progress is reused only when
     * it belongs to the same channel as the intent and the intent is a recording or replay;
     * otherwise the intent is sent again unchanged.
     */
    private fun generateReconnectingReaction(state: PlayerState): MiddlewareResponse<Action> {
        val enteredProgress = state.pausedAtProgress
        val channelId = enteredProgress?.channelID
        val requestedChannelId = state.openingIntentAction?.channelID

        val requestedAction = state.openingIntentAction
        // If both channel IDs are null they compare equal, so the position-restoring branch is
        // still taken.
        return if (enteredProgress == null
            || requestedAction is Action.OpeningAction.OpenLiveChannel
            || channelId != requestedChannelId
        ) {
            // Live channels, missing progress or a different channel: simply reopen the intended action
            respondWith(requestedAction)
        } else {
            // Any other opening type reaching this branch gets no reaction.
            when (requestedAction) {
                is Action.OpeningAction.OpenRecording -> {
                    // The new offset is the distance from the event start to the paused UTC
                    // position: a position 750000 ms after eventStart gives an offset of 750000
                    // ms, so reopening resumes there.
                    val updatedAction = requestedAction.copy(
                        offset = Duration(
                            requestedAction.eventStart,
                            enteredProgress.playbackUtcPosition
                        )
                    )
                    respondWith(updatedAction)
                }

                is Action.OpeningAction.OpenReplayChannel -> {
                    // Replays measure from replayStart rather than eventStart, e.g. a position
                    // 90000 ms after replayStart gives an offset of 90000 ms.
                    val updatedAction = requestedAction.copy(
                        offset = Duration(
                            requestedAction.replayStart,
                            enteredProgress.playbackUtcPosition
                        )
                    )
                    respondWithMany(respondWith(updatedAction))
                }

                else -> noReaction
            }
        }
    }

    /**
     * Seeks to the given position without verification, tied to PlayerEvent.Ready so the seek
     * waits until the player is ready.
     */
    private fun respondWithSeekingWaitingForPlayingEvent(startPosition: Duration): MiddlewareResponse<Action> {
        val seek = Action.Seek.SeekToPosition(startPosition, Action.Seek.VerificationStatus.NotRequired)
        return respondWith(seek, PlayerEvent.Ready)
    }

    private fun actionsOpenUrl(
        state: PlayerState,
        action: Action.OpenURL
    ): MiddlewareResponse<Action> {
        if (!state.isPlayerVisibleToUser()) {
            // Do not open the stream while the player is not visible to the user
            return noReaction
        }
        // A playing bridge is released before the new URL is opened, so the old stream does not
        // keep running alongside it.
        if (state.isPlaying) {
            bridge.release()
        }
        val startPosition = action.startPosition
        // When the bridge can open at a position, the start position goes straight to openURL;
        // otherwise it opens without one and the seek below moves it. Example: startPosition
        // 630000 ms without bridge support gives openURL(url) plus a seek to 630000 ms on Ready.
        val isBridgeHandlingStartPosition = bridge.featuresOpeningAtPosition
        val playbackProgressFlow = if (isBridgeHandlingStartPosition && (startPosition != null)) {
            bridge.openURL(action.url, startPosition)
        } else {
            bridge.openURL(action.url)
        }
        // respondWithMany receives null when no seek is needed. Preload is tied to Ready, and the
        // progress flow returned by openURL is published with the event's offset in the buffer.
        return respondWithMany(
            // Seek once ready when the bridge can't open at a position itself
            if (!isBridgeHandlingStartPosition && (startPosition != null)) {
                respondWithSeekingWaitingForPlayingEvent(startPosition)
            } else {
                null
            },
            respondWith(Action.Preload, PlayerEvent.Ready),
            respondWith(
                Action.PlaybackProgressAvailable(
                    playbackProgressFlow,
                    state.currentEventOffsetInBuffer
                )
            ),
        )
    }

    private fun actionsPreload(state: PlayerState): MiddlewareResponse<Action> {
        // Preloading is optional in the bridge; without it, Preload does nothing.
        if (bridge.featuresPreloading) {
            bridge.preload()
        }
        return noReaction
    }

    private fun actionsOpeningAction(
        state: PlayerState,
        action: Action.OpeningAction
    ): MiddlewareResponse<Action> {
        bridge.release() // Stop any playback from the old media
        // Example: auto-muted on live channel A and opening live channel B unmutes, reopening A
        // keeps the auto mute, and opening any replay or recording unmutes. Without auto-mute,
        // only a user mute is lifted, and only for replay or recording.
        val isOpeningReplay = action.isOpeningReplayOrRecording
        // Unmute when the new context is Replay
        return if (state.isAutoMuted) {
            // Unmute when opening replay/recording
            var shouldUnmute = isOpeningReplay
            // Or when switching away from a different live channel
            if (state.openingIntentAction.let { it as? Action.OpeningAction.OpenLiveChannel }?.channelID?.let {
                    // This extra unmute needs the previous intent to be a live channel with a
                    // non-null ID; any other previous intent leaves shouldUnmute as set above.
                    it != action.channelID
                } == true
            ) {
                shouldUnmute = true
            }
            if (shouldUnmute) {
                respondWith(Action.Unmute)
            } else {
                noReaction
            }
        } else {
            // If state is muted by user and opening replay => Unmute
            if (state.mutedByUser && isOpeningReplay) {
                respondWith(Action.Unmute)
            } else {
                noReaction
            }
        }
    }

    private fun actionsPlay(state: PlayerState): MiddlewareResponse<Action> {
        // A stale stream is not resumed; a live one is sought back to live instead
        return if (!state.isStreamFresh(timeProvider.currentDateTime)) {
            if (state.isTypeLive) {
                respondWith(Action.Seek.SeekLive)
            } else {
                noReaction
            }
        } else {
            // A fresh stream resumes directly on the bridge, with no follow-up action.
            bridge.play()
            noReaction
        }
    }

    private fun actionsPause(): MiddlewareResponse<Action> {
        bridge.pause()
        return noReaction
    }

    private fun actionsRelease(): MiddlewareResponse<Action> {
        bridge.release()
        return noReaction
    }

    private fun actionsMute(): MiddlewareResponse<Action> {
        bridge.isMuted = true
        return noReaction
    }

    private fun actionsUnmute(): MiddlewareResponse<Action> {
        // Unmute clears the bridge mute whether the user or the app set it.
        bridge.isMuted = false
        return noReaction
    }

    /**
     * Keep-alive calls start after intervalMillis and repeat every intervalMillis until cancelled.
     * Each success records the current time, and a thrown exception becomes
     * ExceptionCallingKeepAlive, which triggers a reconnect.
     */
    private fun actionsStartKeepAlive(action: Action.StartKeepAlive): MiddlewareResponse<Action> {
        // Every keep-alive loop uses the KeepAlive job type, which StopKeepAlive cancels by type;
        // mapSuccess ignores the value returned by the broker call.
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = QlPlayer.JobType.KeepAlive,
                startDelay = action.intervalMillis,
                repeatUntilCancelled = true,
                delayRepeat = { action.intervalMillis },
                mapSuccess = {
                    Action.SuccessfulKeepAlive(timeProvider.currentDateTime)
                },
                onFailure = { Action.ReportFault.ExceptionCallingKeepAlive(it) },
                job = {
                    streamBroker.callKeepAlive(action.url)
                }
            )
        )
        return noReaction
    }

    private fun actionsUseMetadata(
        action: Action.UseMetadata,
        state: PlayerState
    ): MiddlewareResponse<Action> {
        // The same event specific data also feeds the start-position calculation inside
        // respondWithOpenUrl.
        val eventSpecificData = action.contentStreamMetadata.eventSpecificData
        return respondWithMany(
            // 1. Save event specific data
            respondWith(Action.UseEventSpecificData(eventSpecificData)),
            // 2. Open URL
            respondWithOpenUrl(action, state),
            // 3. Start keep alive
            respondWith(
                Action.StartKeepAlive(
                    action.contentStreamMetadata.keepAliveURL,
                    action.contentStreamMetadata.keepAliveIntervalMillis
                )
            )
        )
    }

    private fun respondWithOpenUrl(
        action: Action.UseMetadata,
        state: PlayerState
    ): MiddlewareResponse<Action> {
        // Non-live streams get a start position derived from buffer data; live streams open with
        // none, so neither a positioned open nor a seek is used.
        return if (action.contentStreamMetadata.type != StreamType.Live) {
            // calculateStartPosition may throw NoBufferInfoAvailable, which propagates out of this
            // reaction.
            val startPosition = calculateStartPosition(
                state,
                action.contentStreamMetadata.eventSpecificData,
                action
            )
            val startAction =
                Action.OpenURL(action.contentStreamMetadata.url.toString(), startPosition)
            respondWith(startAction)
        } else {
            val startAction = Action.OpenURL(action.contentStreamMetadata.url.toString())
            respondWith(startAction)
        }
    }

    private fun actionsStopKeepAlive(): MiddlewareResponse<Action> {
        // Cancels by job type, so whichever keep-alive loop is running stops.
        jobDispatcher.cancelJob(QlPlayer.JobType.KeepAlive)
        return noReaction
    }

    private fun actionsShowUI(action: Action.ShowUI): MiddlewareResponse<Action> {
        // The job is first checked after the visible duration, then every 1000 ms. The UI hides
        // only when the seek bar is not being dragged and the controls are not locked.
        jobDispatcher.dispatch(
            JobBuilder(
                jobType = QlPlayer.JobType.ScreenNudge,
                startDelay = action.visibleDuration.millis,
                repeatUntilCancelled = true,
                delayRepeat = { 1000 },
                mapSuccess = { it },
                job = { state ->
                    if (!state.userInteractingWithSeekBar && !state.isControlsLocked) {
                        // The job cancels itself after hiding the UI, so HideUI is emitted once;
                        // while the user drags or the controls are locked it emits Action.None
                        // every second instead.
                        jobDispatcher.cancelJob(QlPlayer.JobType.ScreenNudge)
                        Action.HideUI
                    } else {
                        Action.None
                    }
                }
            )
        )
        return noReaction
    }

    private fun actionsSelectAudio(action: Action.SelectAudio): MiddlewareResponse<Action> {
        bridge.selectAudio(action.audio.code)
        return noReaction
    }

    private fun actionsSelectSubtitle(action: Action.SelectSubtitle): MiddlewareResponse<Action> {
        // A null subtitle passes a null code to the bridge.
        bridge.selectSubtitle(action.subtitle?.code)
        return noReaction
    }


    private fun actionsStop(): MiddlewareResponse<Action> {
        // Releases the bridge and then stops keep-alive calls, so no keep-alive continues for a
        // released stream.
        bridge.release()
        return respondWith(Action.StopKeepAlive)
    }

    private fun actionsRefetchStream(state: PlayerState): MiddlewareResponse<Action> {
        // requireNotNull throws IllegalArgumentException when there is no current event, instead
        // of sending an action.
        val event = requireNotNull(state.event)
        return respondWith(Action.OpenReplayAtSpecificOffset(event))
    }

    private fun actionsRequireEventReload(
        state: PlayerState,
        action: Action.RequiresEventReload
    ): MiddlewareResponse<Action> {
        // Loads the event's channel on Dispatchers.Default; if found, the channel and the event
        // are applied together as one Multiple, and a missing channel yields Action.None.
        jobDispatcher.dispatch(
            JobBuilder(
                QlPlayer.JobType.EventReloadRequiredMonitoring,
                mapSuccess = {
                    if (it != null) {
                        // Prepare updated event information
                        val useChannel = Action.UseChannel(it)
                        val useTvEvent = Action.UseTvEvent(action.event)
                        // Send them to the system
                        Action.Multiple(useChannel, useTvEvent)
                    } else Action.None
                },
                job = {
                    withContext(Dispatchers.Default) {
                        channelRepository.loadChannelForId(action.event.channelId)
                    }
                }
            )
        )
        return noReaction
    }

    private fun actionsOpenMedia(
        state: PlayerState,
        action: Action.OpenMedia
    ): MiddlewareResponse<Action> {
        // Both IDs are captured before dispatch and used when the channel load finishes.
        val newChannelID = action.media.channelID
        val newEventID = action.media.id
        jobDispatcher.dispatch(
            JobBuilder<Channel?, Action>(
                QlPlayer.JobType.MediaOpening,
                mapSuccess = { channel ->
                    if (channel == null) {
                        Action.None
                    } else {
                        // Order decides the type: a recording wins even if isNow is set, then a
                        // current event opens live, and anything else opens as a replay at offset
                        // zero with the replay window equal to the event bounds.
                        val openingAction = when {
                            action.media.isRecording -> {
                                // Recording info is built from the loaded channel's
                                // maxReplayDuration, so it needs the channel load to succeed.
                                val recording = action.media.toRecordingInfo(channel.maxReplayDuration)
                                Action.OpeningAction.OpenRecording(
                                    recordingInfo = recording,
                                    channelID = newChannelID,
                                    eventStart = action.media.eventStart,
                                    eventEnd = action.media.eventEnd,
                                    offset = Duration.ZERO,
                                )
                            }

                            action.media.isNow -> Action.OpeningAction.OpenLiveChannel(
                                channelID = action.media.channelID,
                                eventStart = action.media.eventStart,
                                eventEnd = action.media.eventEnd,
                            )

                            else -> Action.OpeningAction.OpenReplayChannel(
                                channelID = action.media.channelID,
                                eventStart = action.media.eventStart,
                                eventEnd = action.media.eventEnd,
                                offset = Duration.ZERO,
                                replayStart = action.media.eventStart,
                                replayEnd = action.media.eventEnd,
                            )
                        }
                        // The channel is applied first, then the opening intent for the event ID,
                        // then the opening action itself.
                        val mediaOpeningIntent = Action.MediaOpeningIntent(newEventID)
                        Action.Multiple(
                            Action.UseChannel(channel),mediaOpeningIntent,openingAction
                        )
                    }
                },

                job = {
                    withContext(Dispatchers.Default) {
                        channelRepository.loadChannelForId(newChannelID)
                    }
                }
            )
        )
        return noReaction
    }

    private fun onPlayerEventReceived(event: PlayerEvent, state: PlayerState): Action {
        return when (event) {
            is PlayerEvent.Initialized -> {
                // Example: muted by the app but not by the user gives Mute(false); muted without
                // the app flag gives Mute(true).
                if (state.isMuted) {
                    // Mute again since we've re-initialized the player
                    val byUser = if (state.mutedByApp) {
                        state.mutedByUser
                    } else {
                        true
                    }
                    Action.Mute(byUser)
                } else {
                    Action.None
                }
            }

            is PlayerEvent.Ready -> {
                // Reduces to live or not paused: live streams always qualify on Ready, non-live
                // ones only when not paused.
                val shouldPlay =
                    state.isTypeLive || (!state.isTypeLive && !state.isPaused)
                when {
                    // Showing a frame and pausing wins over playing: a user pause taken from live,
                    // or network problems that arose while in the background, keep the player
                    // paused.
                    state.wasPausedByUserFromLive || state.networkProblems == NetworkProblem.WhileAppInBackground -> Action.ShowFrameAndPause
                    shouldPlay -> Action.Play
                    else -> Action.None
                }
            }

            PlayerEvent.PlayComplete -> {
                if (state.hadNetworkProblems) {
                    // Ignore completion while there were network problems
                    Action.None
                } else {
                    val stopAction = Action.Stop
                    // Recordings also leave full screen; for other types null is passed to
                    // Multiple.
                    val exitFullScreenAction =
                        if (state.isTypeRecording) Action.ExitFullScreen else null
                    Action.Multiple(stopAction, exitFullScreenAction)
                }
            }

            else -> Action.None
        }
    }

    private fun calculateStartPosition(
        state: PlayerState,
        eventSpecificData: EventSpecificData?,
        action: Action.UseMetadata
    ): Duration {
        // Epoch milliseconds of the buffer start from the stream metadata; null sends the
        // calculation to the event-data branch.
        val millisOfBufferStart = action.contentStreamMetadata.millisOfBufferStart
        // A missing opening intent counts as offset zero.
        val intentStartPosition: Duration = state.openingIntentAction?.offset ?: Duration.ZERO
        return if (action.shouldStartAtMarkerA && millisOfBufferStart != null) {
            val bufferStart = DateTime(millisOfBufferStart)
            // Marker A must be present when starting at it; requireNotNull throws otherwise.
            val marker = requireNotNull(action.markerA)
            // Distance from the buffer start to marker A, shifted by the intent offset
            val duration = Duration(bufferStart, marker)
            // Example: a buffer start 600000 ms before marker A and an intent offset of 30000 ms
            // give 630000 ms.
            duration.plus(intentStartPosition)
        } else {
            // Without marker A, the position is buffer start to event start plus the offset; a
            // missing eventSpecificData or bufferStart throws NoBufferInfoAvailable.
            eventSpecificData?.bufferStart?.let { bufferStart ->
                val duration = Duration(bufferStart, eventSpecificData.eventStart)
                duration.plus(intentStartPosition)
            }
                ?: throw MiddlewareException.NoBufferInfoAvailable
        }
    }

}

/**
 * Takes consecutive pairs of events from a flow.
 */
fun <T : Any?> Flow<T>.takePairs(): Flow<Pair<T?, T?>> {
    // scan keeps at most the last two non-null values, and the empty seed is filtered out. Trace
    // for true, false, true: [true] gives (true, true), [true, false] gives (true, false), [false,
    // true] gives (false, true). A null value adds nothing, so the previous value is emitted
    // paired with itself.
    return scan(emptyList<T>()) { previous, value -> listOfNotNull(previous.lastOrNull(), value) }
        .filter { it.isNotEmpty() }
        .map { it.firstOrNull() to it.last() }
}
