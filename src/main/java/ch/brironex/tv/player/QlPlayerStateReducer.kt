package ch.brironex.tv.player

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.model.NetworkProblem
import org.reduxkotlin.Reducer

/**
 * The reducer of the player store: the only place where [PlayerState] is written. Anything that is
 * not an [Action] (such as the store's own init action) leaves the state as it is.
 *
 * Middlewares dispatch their reactions before passing the action on, so a reaction is reduced
 * before the action that caused it. [Action.Multiple] is dispatched item by item by the
 * middleware and is not reduced itself.
 */
class QlPlayerStateReducer(private val timeProvider: TimeProvider) {

    val reducer: Reducer<PlayerState> = { state, action ->
        if (action is Action) reduce(state, action) else state
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private fun reduce(state: PlayerState, action: Action): PlayerState = when (action) {
        is Action.PlayerEventReceived -> reducePlayerEvent(state, action.playerEvent)

        // Opening: the intent is kept so that a reconnect can reopen it
        is Action.MediaOpeningIntent -> state.copy(
            openingIntentOngoing = true,
            openingIntentForMediaID = action.mediaID
        )
        is Action.OpeningAction -> state.copy(
            isOpeningStream = true,
            openingIntentAction = action,
            recordingInfo = (action as? Action.OpeningAction.OpenRecording)?.recordingInfo,
            isAdFreeReplayOngoing = state.willActionResultInAdFreeReplay(action),
            requestedPosition = null
        )
        // The stream of the opening intent has arrived: the intent's media becomes the current one.
        // A new session has its own ad markers.
        is Action.UseMetadata -> state.copy(
            contentStreamMetadata = action.contentStreamMetadata,
            streamSessionId = action.adsMetadata?.sessionId,
            contentStartPosition = action.markerA,
            mediaID = if (state.openingIntentOngoing) state.openingIntentForMediaID else state.mediaID,
            openingIntentOngoing = false,
            adMarkers = emptyList(),
            adZoneRelation = null,
            adNextPositionToCheck = null,
            adLastPositionChecked = null
        )
        is Action.UseEventSpecificData -> state.copy(eventSpecificData = action.eventSpecificData)
        is Action.ReportFault.ExceptionGettingStream -> state.copy(
            isOpeningStream = false,
            openingIntentOngoing = false
        )

        // Event and channel. A reload request is answered by an event of its channel covering its
        // date; without a date the event itself is asked for again.
        is Action.UseTvEvent -> state.copy(
            event = action.tvEvent,
            eventReloadingRequest = state.eventReloadingRequest?.takeUnless {
                it.channelID == action.tvEvent.channelId &&
                    !it.date.isBefore(action.tvEvent.startDate) && it.date.isBefore(action.tvEvent.endDate)
            }
        )
        is Action.RequiresEventReload -> state.copy(
            eventReloadingRequest = EventReloadingRequest(
                action.event.channelId,
                action.time ?: action.event.startDate
            )
        )
        is Action.UseChannel -> state.copy(channel = action.channel)
        is Action.SetEventRecordingStatus -> state.copy(event = state.event?.copy(isRecorded = action.isRecorded))
        is Action.SetRecordingButtonAvailability -> state.copy(isAllowedToRecord = action.isAllowedToRecord)

        // Playback intents of the user and the app
        Action.Play -> state.copy(isPaused = false, wasPausedByUserFromLive = false)
        is Action.Pause -> state.copy(
            isPaused = true,
            wasPausedByUserFromLive = state.isTypeLive && action.reason == Action.Pause.Reason.ByUser
        )
        Action.Stop -> state.copy(isPlaying = false, isPaused = false, isBuffering = false, isOpeningStream = false)
        Action.Release -> state.copy(isPlaying = false, isBuffering = false)
        is Action.RememberWatchingProgress -> state.copy(pausedAtProgress = action.watchingProgress)
        is Action.Seek.SeekToPosition ->
            if (action.requiresVerification) state else state.copy(requestedPosition = action.position)

        // Mute: the app mutes on its own (start, headphones lost, leaving live); the user mutes
        // explicitly. Unmuting lifts both.
        is Action.Mute -> if (action.userIntent) state.copy(mutedByUser = true) else state.copy(mutedByApp = true)
        Action.Unmute -> state.copy(mutedByApp = false, mutedByUser = false)

        // Keep-alive of the stream session
        is Action.StartKeepAlive -> state.copy(isKeepAliveOn = true, keepAliveCalledAt = timeProvider.currentTime)
        Action.StopKeepAlive -> state.copy(isKeepAliveOn = false)
        is Action.SuccessfulKeepAlive -> state.copy(keepAliveCalledAt = action.timestamp.millis)

        // UI
        is Action.ShowUI -> state.copy(shouldShowControls = true)
        Action.HideUI -> state.copy(shouldShowControls = false)
        Action.UserStartedDraggingSeekBar -> state.copy(userInteractingWithSeekBar = true)
        Action.UserStoppedDraggingSeekBar -> state.copy(userInteractingWithSeekBar = false)
        is Action.ControlsLock -> state.copy(isControlsLocked = action.position)
        is Action.GoFullScreen -> state.copy(
            isFullScreen = true,
            isReversedFullScreen = action.reversed,
            isFullScreenEnabledManually = action.byUser
        )
        Action.ExitFullScreen -> state.copy(
            isFullScreen = false,
            isReversedFullScreen = false,
            isFullScreenEnabledManually = false
        )
        Action.OnSitePlayerAllowed -> state.copy(onSitePlayerAllowed = true)
        Action.OnSitePlayerNotAllowed -> state.copy(onSitePlayerAllowed = false)

        // Languages
        Action.OpenAudioSubtitlesPopUp -> state.copy(shouldShowAudioSubtitlesPopUp = true)
        Action.CloseAudioSubtitlesPopUp -> state.copy(shouldShowAudioSubtitlesPopUp = false)
        is Action.SelectAudio -> state.copy(languageSelected = action.audio)
        is Action.SelectSubtitle -> state.copy(subtitleSelected = action.subtitle)
        is Action.UpdateLanguages -> state.copy(
            languagesAvailable = action.languagesAvailable,
            subtitlesAvailable = action.subtitlesAvailable,
            languageSelected = action.languageSelected,
            subtitleSelected = action.subtitleSelected
        )

        // Network problems and reconnects; a Playing event clears both
        is Action.NetworkStateUpdate -> state.copy(activeNetworkTypes = action.activeNetworkCount)
        is Action.MarkNetworkProblems -> state.copy(
            networkProblems = if (action.appWasInBackground) NetworkProblem.WhileAppInBackground else NetworkProblem.WhileInApp
        )
        Action.ReconnectToStream -> state.copy(reconnectAttemptCount = state.reconnectAttemptCount + 1)

        // Android lifecycle
        Action.AndroidLifecycleChange.OnStart -> state.copy(isAppInBackground = false)
        Action.AndroidLifecycleChange.OnStop -> state.copy(isAppInBackground = true)
        Action.AndroidLifecycleChange.OnDestroy -> state.copy(isDestroyed = true)

        // Ads
        is Action.ShowAd -> state.copy(currentAd = action.ad)
        Action.OnAdFinished, Action.CannotFindAd, is Action.CannotPlayAd ->
            state.copy(currentAd = state.currentAd?.takeUnless { it.isVideoAd })
        is Action.ClearPauseAd -> state.copy(currentAd = state.currentAd?.takeUnless { it is Ad.PauseAd })
        Action.AllowPauseAdClosing -> state.copy(
            currentAd = (state.currentAd as? Ad.PauseAd)?.copy(canBeClosed = true) ?: state.currentAd
        )
        is Action.StartShowingAdsInReplay -> state.copy(
            streamSessionId = action.adsMetadata.sessionId ?: state.streamSessionId,
            isAdFreeReplayOngoing = false
        )
        is Action.SaveAdMarkers -> state.copy(
            adMarkers = action.markers,
            adNextPositionToCheck = action.nextTimeToCheckAdZones
        )
        // The position that triggered this look-up is used up until new markers name the next one.
        is Action.AdZonesLookUp -> state.copy(adLastPositionChecked = state.adNextPositionToCheck)
        is Action.UseAdRelation -> state.copy(adZoneRelation = action.relation)

        else -> state
    }

    private fun reducePlayerEvent(state: PlayerState, event: PlayerEvent): PlayerState = when (event) {
        PlayerEvent.Initialized -> state.copy(isInitialized = true)
        PlayerEvent.Ready -> state.copy(isOpeningStream = false)
        PlayerEvent.Playing -> state.copy(
            isPlaying = true,
            isPaused = false,
            isBuffering = false,
            isOpeningStream = false,
            wasPausedByUserFromLive = false,
            networkProblems = null,
            reconnectAttemptCount = 0
        )
        PlayerEvent.Paused -> state.copy(isPlaying = false, isPaused = true)
        PlayerEvent.Stopped, PlayerEvent.Suspended, PlayerEvent.PlayComplete ->
            state.copy(isPlaying = false, isBuffering = false)
        is PlayerEvent.Error -> state.copy(isPlaying = false, isBuffering = false, isOpeningStream = false)
        PlayerEvent.StartBuffering -> state.copy(isBuffering = true)
        PlayerEvent.StopBuffering -> state.copy(isBuffering = false)
        PlayerEvent.SeekComplete -> state.copy(requestedPosition = null)
        else -> state
    }
}
