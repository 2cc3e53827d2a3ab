/*
 * Drives a media player by routing every UI and API request through a thread-safe redux-kotlin
 * store as an `Action`, while reading live values such as position and languages straight from the
 * `PlayerBridge`. Construction builds the store and the middleware chain, then forwards each
 * bridge event back into the store as `PlayerEventReceived`. A store subscription mirrors each new
 * state into `stateFlow`. Errors leave through a replaying shared flow, and playback progress
 * leaves through whichever progress flow was registered last. `release` tears all of this down and
 * cancels `playerScope`.
 */
package ch.brironex.tv.player

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.interactor.tracking.model.AdClosingInteraction
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.addon.AddonUsingParentView
import ch.brironex.tv.player.addon.PlayerAddon
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.middleware.BaseQlMiddleware
import ch.brironex.tv.player.middleware.QlMiddleware
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException
import ch.brironex.tv.player.model.ErrorEvent
import ch.brironex.tv.player.model.PlaybackProgress
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.player.model.div
import ch.brironex.tv.player.tracking.ActionWithName
import ch.brironex.tv.player.tracking.CanFollowTrackingPattern
import ch.brironex.tv.player.tracking.HasTracking
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.joda.time.DateTime
import org.joda.time.Duration
import org.reduxkotlin.Middleware
import org.reduxkotlin.Store
import org.reduxkotlin.applyMiddleware
import org.reduxkotlin.createThreadSafeStore
import org.reduxkotlin.middleware

/**
 * Lifecycle-awareness members are delegated to `lifecycleAwarePlayer`, which defaults to a fresh
 * `LifecycleQlPlayerAwareness` per player.
 */
class QlPlayer(
    private val bridge: PlayerBridge,
    internal val logger: Logger,
    private val playerAnalytics: PlayerAnalytics? = null,
    private val coroutineScope: CoroutineScope,
    private val lifecycleAwarePlayer: LifecyclePlayerAwareness<Action.AndroidLifecycleChange> = LifecycleQlPlayerAwareness(),
    private val timeProvider: TimeProvider,
    private val middlewares: Set<QlMiddleware<PlayerState>>,
    private val addons: Set<PlayerAddon>
) : Player, LifecyclePlayerAwareness<Action.AndroidLifecycleChange> by lifecycleAwarePlayer {
    /**
     * Has no replay and no buffer, so a progress flow emitted while nobody collects
     * `playbackProgress` is dropped. With collectors present, `emit` suspends until all of them
     * take it.
     */
    private val currentPlaybackProgressChanged = MutableSharedFlow<Flow<PlaybackProgress>>()

    /**
     * `transformLatest` cancels collection of the previous inner flow as soon as a newer one is
     * emitted, so only the latest registered progress source is followed. Each read of this getter
     * builds a new flow.
     */
    override val playbackProgress: Flow<PlaybackProgress>
        get() = currentPlaybackProgressChanged.transformLatest { emitAll(it) }

    /**
     * Polls rather than reacting to changes: the launched loop sends the current store state every
     * `updateFrequency`. While the bridge is inactive it sends nothing but keeps waiting, and it
     * stops once the channel closes or `playerScope` is cancelled.
     */
    fun getStateUpdates(updateFrequency: Duration): Flow<PlayerState> = channelFlow {
        launch {
            while (!isClosedForSend && playerScope.isActive) {
                if (bridge.isActive) {
                    try {
                        send(stateStore.state)
                    } catch (e: IllegalStateException) {
                        logger.logError(TAG, "[$e] redux")
                    }
                }
                delay(updateFrequency.millis)
            }
        }

        // Keeps the producer open until the collector cancels, then cancels the polling coroutine
        // with it.
        awaitClose {
            coroutineContext.cancel()
        }
    }

    /**
     * Turns raw buffer progress into `PlaybackProgress` by reading the store state at the moment
     * each item arrives, not when the flow is registered. An item is dropped when no event is set
     * or when the maximum percentage is zero.
     */
    private fun exposeProgress(
        progressFlow: Flow<PlaybackProgressChanged>,
        stateProvider: () -> PlayerState,
        timeProvider: TimeProvider
    ) {
        val progressChangedEventFlow = progressFlow.mapNotNull {
            val state = stateProvider()
            if (state.event == null) {
                return@mapNotNull null
            }

            val position = utcPosition
            val progress: Duration = when {
                // For live streams the progress is the time from the event start to the bridge's
                // UTC position, so a position 15 minutes after the start gives 15 minutes.
                isLiveStreaming && position != null -> Duration(state.event.startDate, position)
                // Otherwise the progress is the buffer progress minus where the event begins in
                // the buffer: 30 min of progress with a 5 min offset gives 25 min. A zero
                // `maxPosition` from the bridge means there is no range, and the progress becomes
                // zero.
                maxPosition != Duration.ZERO -> it.progress.minus(state.currentEventOffsetInBuffer)
                else -> Duration.ZERO
            }

            val maxProgressPercentage = state.calculateMaxPositionPercentage(timeProvider, progress)
            if(maxProgressPercentage == 0F) return@mapNotNull null

            // Uses the model package's `div` operator on `Duration`. When that yields null, for
            // example without a viewable duration, the ratio falls back to 0.
            val eventDuration = progress / state.getViewableEventDuration() ?: 0F

            // The live marker is measured against the stream's UTC position when live, and against
            // the wall clock otherwise.
            val endTime = when {
                isLiveStreaming && position != null -> position
                else -> timeProvider.currentDateTime
            }

            val liveStreamMarkerPosition = state.calculateLiveMarkerPosition(endTime)
            PlaybackProgress(progress, eventDuration,  position, maxProgressPercentage, liveStreamMarkerPosition)

        }
        // Launched rather than emitted in place because this runs synchronously inside a
        // middleware, while `emit` can suspend until collectors take the flow.
        coroutineScope.launch {
            currentPlaybackProgressChanged.emit(progressChangedEventFlow)
        }
    }

    /**
     * Lazy, so it is created with the store's state on first access. `initStore` casts it back to
     * `MutableStateFlow`, which relies on this concrete type.
     */
    override val stateFlow: StateFlow<PlayerState> by lazy {
        MutableStateFlow(stateStore.state)
    }

    /**
     * Backed by `errors`: a new collector first receives the last `Error` or `DismissErrors`.
     */
    val errorEvent: SharedFlow<ErrorEvent>
        get() = errors.asSharedFlow()

    /**
     * Runs on `playerScope`, so once `release` has cancelled that scope no error is emitted.
     */
    private fun populateError(throwable: Throwable) {
        playerScope.launch {
            errors.emit(ErrorEvent.Error(throwable))
        }
    }

    private fun dismissPreviousErrors() {
        playerScope.launch {
            errors.emit(ErrorEvent.DismissErrors)
        }
    }

    override val state: PlayerState
        get() = stateStore.state

    override val minPosition: Duration
        get() = bridge.minPosition

    override val maxPosition: Duration
        get() = bridge.maxPosition

    override val position: Duration
        get() = bridge.position

    override val utcPosition: DateTime?
        get() = bridge.utcPosition

    /**
     * False when no stream metadata is present.
     */
    override val isLiveStreaming: Boolean
        get() = state.contentStreamMetadata?.type == StreamType.Live

    /**
     * The setter dispatches an action instead of touching the bridge, while the getter reads the
     * bridge. A read right after a write therefore shows only what the middlewares have done so
     * far.
     */
    override var isMuted: Boolean
        get() = bridge.isMuted
        set(value) {
            if (value) {
                dispatch(Action.Mute(true))
            } else {
                dispatch(Action.Unmute)
            }
        }

    override val isPlaying: Boolean
        get() = state.isPlaying && !state.isPaused


    override val version: String
        get() = bridge.version


    /**
     * Live events report their full viewable duration; everything else excludes the viewable
     * prefix.
     */
    override val duration: Duration?
        get() = if (state.isTypeLive) viewableEventDuration else viewableEventDurationWithoutPrefix

    override val viewableEventDuration: Duration?
        get() =  state.getViewableEventDuration()

    /**
     * Live values are truncated (99.9 gives 99), others are rounded (99.5 gives 100).
     */
    override val positionInViewableRangePercent: Int?
        get() = when {
            state.isTypeLive -> precisePositionInViewableRangePercent?.toInt()
            else -> precisePositionInViewableRangePercent?.roundToInt()
        }

    override val precisePositionInViewableRangePercent: Float?
        get() = if (state.isTypeLive) {
            calculatePositionWithinViewableRangePercentLive()
        } else {
            calculatePositionWithinViewableRangePercentDefault()
        }


    /**
     * Places the bridge's UTC position linearly between the event start and end, clamped to
     * 0..`MAX_PROGRESS_VALUE`. Example: an event of 60 min with the position 15 min in gives 15 ×
     * 100 / 60 = 25. Returns null when the start, end or position is missing.
     */
    private fun calculatePositionWithinViewableRangePercentLive(): Float? {
        val eventStart = eventStart ?: return null
        val eventEnd = eventEnd ?: return null
        val position = utcPosition ?: return null

        return when {
            position < eventStart -> 0f
            position > eventEnd -> MAX_PROGRESS_VALUE
            else -> ((position.millis - eventStart.millis) * MAX_PROGRESS_VALUE / (eventEnd.millis - eventStart.millis))
        }
    }

    /**
     * The clamp checks the UTC position against the viewable VOD window. Inside it, a pending
     * `requestedPosition` takes precedence and is measured from `currentEventOffsetInBuffer`.
     * Example: a requested 40 min with a 10 min offset over a 60 min duration gives 30 / 60 × 100
     * = 50.
     */
    private fun calculatePositionWithinViewableRangePercentDefault(): Float? {
        val position = utcPosition ?: return null
        val duration = viewableEventDuration ?: return null
        val startDate = startOfViewableVOD ?: return null
        val endDate = endOfViewableVOD ?: return null

        return when {
            position < startDate -> 0f
            position > endDate -> MAX_PROGRESS_VALUE
            else -> {
                val currentPosition = (state.requestedPosition?.millis ?: position.millis)
                val startPosition = (state.requestedPosition?.let { state.currentEventOffsetInBuffer.millis } ?: startDate.millis)
                (currentPosition - startPosition).toFloat() / duration.millis * MAX_PROGRESS_VALUE
            }
        }
    }

    /**
     * Example: 60 min viewable with a 5 min viewable prefix gives 55 min.
     */
    override val viewableEventDurationWithoutPrefix: Duration?
        get() {
            val viewablePrefix = prefixOfViewableVOD
            val duration = viewableEventDuration ?: return null
            return duration.minus(viewablePrefix)
        }


    override fun getPositionAtPercentageOfViewable(percentage: Int): Long =
        state.calculatePositionAtPercentage(percentage)

    /**
     * Checked against the bridge's seekable range. At 30 s with a minimum of 0, going back 10 s
     * gives 20 s, which is allowed.
     */
    override fun canSeekBackwards(duration: Duration): Boolean =
        position.minus(duration) >= minPosition

    override fun canSeekForward(duration: Duration): Boolean =
        position.plus(duration) <= maxPosition

    override val languagesAvailable: Set<Language>
        get() = bridge.languagesAvailable

    override val languageSelected: Language?
        get() = bridge.languageSelected

    override val subtitlesAvailable: Set<Language>
        get() = bridge.subtitlesAvailable

    override val subtitlesSelected: Language?
        get() = bridge.subtitleSelected


    /**
     * Rebuilt from epoch millis, so the result carries the default time zone rather than the
     * bridge value's zone.
     */
    override val playbackPosition: DateTime?
        get() = bridge.utcPosition?.let { DateTime(it.millis) }

    private val eventStart: DateTime?
        get() = state.event?.startDate?.let { return@let it }

    private val eventEnd: DateTime?
        get() = state.event?.endDate?.let { return@let it }

    /**
     * Live: the time from the event start to the UTC position, or null if either is missing. A
     * bridge range of zero on both ends means there is nothing to measure, so null. Otherwise it
     * is the buffer position minus the event's offset in the buffer: 12 min at a 2 min offset
     * gives 10 min.
     */
    override val playbackOffset: Duration?
        get() = when {
            isLiveStreaming -> {
                val start = eventStart ?: return null
                val position = utcPosition ?: return null
                Duration(start, position)
            }
            minPosition == Duration.ZERO && maxPosition == Duration.ZERO -> null
            else -> Duration(position.millis - state.currentEventOffsetInBuffer.millis)
        }

    override val prefixOfViewableVOD: Duration
        get() = state.getPrefixOfViewableVOD()

    override val suffixOfViewableVOD: Duration
        get() = state.getSuffixOfViewableVOD()

    override val startOfViewableVOD: DateTime?
        get() = state.getStartOfViewableVOD()

    override val endOfViewableVOD: DateTime?
        get() = state.getEndOfViewableVOD()

    override fun seekToMarkerPosition(position: Duration) {
        dispatch(Action.Seek.SeekToPosition(position, Action.Seek.VerificationStatus.NotRequired))
    }

    override fun seekLive() {
        dispatch(Action.Seek.SeekLive)
    }

    /**
     * Unsubscribes first so no further state reaches `stateFlow` during teardown. `playerScope` is
     * cancelled last, which also stops the bridge event collection started in `init`.
     */
    override fun release() {
        unsubscribe()
        middlewares.forEach { it.release() }
        addons.forEach { it.release() }
        jobDispatcher.release()
        playerScope.cancel()
    }

    /**
     * Both actions are dispatched in order in one coroutine, so the reload request always reaches
     * the store before the event is used.
     */
    override fun useCurrentTvEvent(tvEvent: TvEvent) {
        playerScope.launch {
            dispatch(Action.RequiresEventReload(tvEvent))
            dispatch(Action.UseTvEvent(tvEvent))
        }
    }

    /**
     * Assigned in `initStore`, which `init` runs, so it is set before any public call can reach
     * `release`.
     */
    private lateinit var unsubscribe: () -> Unit

    /**
     * Built on first use in `initStore`, where it is handed to the middlewares. It shares the
     * store and `playerScope`.
     */
    private val jobDispatcher: QlPlayerJobDispatcher by lazy {
        QlPlayerJobDispatcher(stateStore = stateStore, playerScope, logger)
    }
    private val errors: MutableSharedFlow<ErrorEvent> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Own job so the whole player scope can be cancelled without cancelling the parent scope
    internal val playerScope: CoroutineScope by lazy {
        coroutineScope + Job()
    }

    /**
     * The first middleware listed is outermost. `generalCrashReporter` therefore wraps the
     * injected middlewares, the failure middleware, the progress middleware and the reducer, and
     * those last two see only actions that the injected ones pass on. Wiring follows a fixed
     * order: set up the middleware fields and call `onReady`, bind tracking, attach the lifecycle,
     * init the addons, subscribe, then sync once.
     */
    private fun initStore(initialState: PlayerState) {
        val playerReducer = QlPlayerStateReducer(timeProvider).reducer

        // The injected middlewares run in the iteration order of the `Set`.
        val middlewaresToUse = middlewares.map { it.reduxMiddleware }

        stateStore = createThreadSafeStore(
            playerReducer,
            initialState,
            applyMiddleware(
                generalCrashReporter,
                *middlewaresToUse.toTypedArray(),
                failurePopulatingMiddleware,
                playbackProgressPopulatingMiddleware
            )
        )
        // The state flow is made before onReady lets the middlewares start jobs: a job's dispatch
        // holds the store's lock while it updates the flow, so making it then would deadlock.
        val flow = stateFlow as MutableStateFlow<PlayerState>
        // The logger, job dispatcher and bridge must be assigned before `onReady`, since `onReady`
        // may start jobs that use them.
        middlewares.filterIsInstance<BaseQlMiddleware<*, *, *>>().forEach {
            it.logger = logger
            it.jobDispatcher = jobDispatcher
            it.bridge = bridge
            it.onReady()
        }
        bindTracking(middlewares.toList())
        setupLifecycleListener(stateStore)
        addons.forEach { it.init(playerScope, this, stateStore) }
        // Copies the whole store state into the flow. `StateFlow` ignores a value equal to the
        // current one.
        val updater = { flow.value = stateStore.state }
        unsubscribe = stateStore.subscribe {
            updater()
        }
        // Catches up with any state change made during `onReady` or addon init, before the
        // subscription existed.
        updater()
    }

    /**
     * Lets every tracking pattern among the middlewares follow the trackings of every middleware
     * that creates trackings, then starts the pattern.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bindTracking(middlewareList: List<QlMiddleware<PlayerState>>) {
        // The type argument is erased at runtime, so these filters match on the raw interfaces;
        // hence the unchecked suppression.
        val trackingPatterns = middlewareList.filterIsInstance<CanFollowTrackingPattern<ActionWithName>>()
        val trackingMiddlewares = middlewareList.filterIsInstance<HasTracking<ActionWithName>>()
        for (pattern in trackingPatterns) {
            for (trackingMiddleware in trackingMiddlewares) {
                // Every pattern follows every tracking middleware, and closing a tracking is
                // reported back to the middleware that produced it.
                pattern.followPattern(trackingMiddleware.trackingEvents) { trackingClosed, state ->
                    trackingMiddleware.onTrackingClosed(trackingClosed, state)
                }
            }
            // Started once per pattern, after all its follows are registered, even when no
            // tracking middleware exists.
            pattern.startTracking()
        }
    }

    /**
     * Maps each Android lifecycle callback to its matching action on this store.
     */
    private fun setupLifecycleListener(stateStore: Store<PlayerState>) {
        emitActionsWhenLifecycleEvent(
            stateStore,
            onCreate = Action.AndroidLifecycleChange.OnCreate,
            onStart = Action.AndroidLifecycleChange.OnStart,
            onResume = Action.AndroidLifecycleChange.OnResume,
            onPause = Action.AndroidLifecycleChange.OnPause,
            onStop = Action.AndroidLifecycleChange.OnStop,
            onDestroy = Action.AndroidLifecycleChange.OnDestroy,
        )
    }

    /**
     * Assigned once in `initStore`, called from `init`.
     */
    internal lateinit var stateStore: Store<PlayerState>

    /**
     * Leaves an analytics breadcrumb for each `Action` except `Action.None`. A
     * `MiddlewareException` from further down the chain is logged, reported and swallowed, with
     * `Unit` as the dispatch result. Any other exception is reported and rethrown to the caller of
     * `dispatch`.
     */
    private val generalCrashReporter: Middleware<PlayerState> = middleware { _, next, action ->
        if (action is Action && action !is Action.None) {
            playerAnalytics?.leaveBreadcrumb(action.toString())
        }

        try {
            next(action)
        } catch (e: MiddlewareException) {
            logger.logError(TAG, "MiddlewareStateException", e)
            playerAnalytics?.reportException(e)
            Unit
        } catch (e: Exception) {
            playerAnalytics?.reportException(e)
            throw e
        }
    }

    /**
     * Only performs side effects; every action still goes on to `next` unchanged.
     */
    private val failurePopulatingMiddleware: Middleware<PlayerState> = middleware { _, next, action ->
        when (action) {
            is Action.PlayerEventReceived -> {
                // A bridge error is only logged here; the user is notified only through
                // `ReportFault`.
                if (action.playerEvent is PlayerEvent.Error) {
                    logger.logError(TAG, "Cause: ${action.playerEvent}")
                }
                // Reaching `Playing` clears any error still shown.
                if (action.playerEvent is PlayerEvent.Playing) {
                    dismissPreviousErrors()
                }
            }
            is Action.ReportFault -> {
                logger.logError(
                    TAG,
                    "[$action] error caused by: ${action.throwable}${if (action is Action.ReportFault.SilentError) action.actionName else ""}",
                    action.throwable
                )
                // Faults without `notifyUser` are logged but never shown.
                if (action.notifyUser) {
                    populateError(action.throwable)
                }
            }
            is Action.MediaOpeningIntent -> {
                // Opening new media clears errors left from the previous one.
                dismissPreviousErrors()
            }
            else -> {
                // do nothing
            }
        }
        next(action)
    }

    /**
     * Registers the carried progress flow through `exposeProgress`, then lets the action continue
     * to the reducer as well.
     */
    private val playbackProgressPopulatingMiddleware: Middleware<PlayerState> = middleware { store, next, action ->
        when (action) {
            is Action.PlaybackProgressAvailable -> {
                exposeProgress(
                    progressFlow = action.playbackProgressFlow,
                    stateProvider = { store.state },
                    timeProvider = timeProvider
                )
            }

            else -> {
                // do nothing
            }
        }
        next.invoke(action)
    }

    /**
     * Must stay below the middleware and `errors` declarations: property initializers and `init`
     * run top to bottom, so those values are already set when `initStore` uses them. The store is
     * built before bridge events are collected, so `dispatch` always finds `stateStore`.
     */
    init {
        initStore(PlayerState.Initial)
        playerScope.launch {
            bridge.event.collect { dispatch(Action.PlayerEventReceived(it)) }
        }
    }

    /**
     * Runs synchronously on the caller's thread; the thread-safe store serializes concurrent
     * dispatches.
     */
    internal fun dispatch(action: Action) =
        stateStore.dispatch(action)

    override fun enterFullScreen() {
        enterFullScreen(false)
    }

    override fun enterFullScreen(reversed: Boolean) {
        dispatch(Action.GoFullScreen(reversed = reversed, byUser = false))
    }

    override fun exitFullScreen() {
        dispatch(Action.ExitFullScreen)
    }

    fun onPlayClicked() {
        onUiDispatchedAction(Action.Play)
    }

    fun onPauseClicked() {
        onUiDispatchedAction(Action.Pause(Action.Pause.Reason.ByUser))
    }

    /**
     * Dispatches a negative duration of 10 s, while `onJumpAheadClicked` uses +10 s.
     */
    fun onJumpBackClicked() {
        onUiDispatchedAction(Action.Seek.SeekByDuration(JUMP_BACK_LENGTH_MILLIS))
    }

    fun onJumpAheadClicked() {
        onUiDispatchedAction(Action.Seek.SeekByDuration(JUMP_AHEAD_LENGTH_MILLIS))
    }

    fun onJumpToLiveClicked() {
        onUiDispatchedAction(Action.Seek.SeekLive)
    }

    fun onRestartClicked() {
        onUiDispatchedAction(Action.Seek.SeekStart)
    }

    fun onShortAdsClicked() {
        onUiDispatchedAction(Action.ShortAdsButtonClicked)
    }

    fun onEnterFullScreenClicked() {
        onUiDispatchedAction(Action.GoFullScreen(byUser = true))
    }

    fun onLeaveFullScreenClicked() {
        onUiDispatchedAction(Action.ExitFullScreen)
    }

    fun onSeekLiveClicked() {
        onUiDispatchedAction(Action.Seek.SeekLive)
    }

    @Suppress("GrazieInspection")
    fun onSeekBarDraggingHappening(isDragging: Boolean) {
        if (isDragging) {
            dispatch(Action.UserStartedDraggingSeekBar)
        } else {
            dispatch(Action.UserStoppedDraggingSeekBar)
        }
    }

    /**
     * Opening the pop-up does not show the UI, while closing it does.
     */
    fun onOpenAudioSubtitlesPopUp() {
        dispatch(Action.OpenAudioSubtitlesPopUp)
    }

    fun onCloseAudioSubtitlesPopUp() {
        onUiDispatchedAction(Action.CloseAudioSubtitlesPopUp)
    }

    override fun selectAudio(audio: Language) {
        dispatch(Action.SelectAudio(audio))
    }

    override fun selectSubtitle(subtitle: Language?) {
        // `Language.NONE` becomes null, which selects no subtitles.
        dispatch(Action.SelectSubtitle(if (subtitle == Language.NONE) null else subtitle))
    }

    /**
     * Toggles: a touch hides the controls if they are shown, and otherwise shows them.
     */
    fun onHiddenUiTouched() {
        if (state.shouldShowControls) {
            dispatch(Action.HideUI)
        } else {
            keepScreenVisible()
        }
    }

    fun hideUI() {
        dispatch(Action.HideUI)
    }

    /**
     * `ShowUI` is dispatched before the action, so the reducer processes the UI being shown first.
     */
    private fun onUiDispatchedAction(action: Action) {
        keepScreenVisible()
        dispatch(action)
    }

    private fun keepScreenVisible() {
        // Skipped only when the player is both loading and muted by the app; in any other case the
        // UI is shown.
        if (!state.isLoading || !state.mutedByApp) {
            dispatch(Action.ShowUI(customUiAutoHideDelayMillis))
        }
    }

    /**
     * Auto-hide delay handed to [Action.ShowUI] whenever the UI is shown again.
     */
    var customUiAutoHideDelayMillis: Long? = null

    /**
     * Translates the flag into one of two actions without checking the current state.
     */
    fun setLeavingToOnSitePlayerPossible(possible: Boolean) {
        if (possible) {
            dispatch(Action.OnSitePlayerAllowed)
        } else {
            dispatch(Action.OnSitePlayerNotAllowed)
        }
    }

    /**
     * Accepts 0..1 inclusive: 0.5 is dispatched, 1.2 throws `IllegalArgumentException`.
     */
    override fun seekToPercentage(percentage: Float) {
        if (percentage < 0 || percentage > 1) {
            throw IllegalArgumentException("Cannot seek percentage below 0 or above 1")
        }
        dispatch(Action.Seek.SeekToPercentage(percentage))
    }

    override fun seekToDate(dateTime: DateTime) {
        dispatch(Action.Seek.SeekToDate(dateTime))
    }

    override fun play(media: MediaDto) {
        dispatch(Action.OpenMedia(media))
    }

    /**
     * The bridge attaches first, so addons are told about the view only after the bridge holds it.
     */
    override fun attachToParentView(parentView: ViewGroup) {
        bridge.attachToParentView(parentView)
        addons.filterIsInstance<AddonUsingParentView>().forEach { it.onParentViewAvailable(parentView) }
    }

    /**
     * Notifies only the addons that use the parent view.
     */
    override fun detachFromParentView() {
        addons.filterIsInstance<AddonUsingParentView>().forEach { it.onParentViewUnavailable() }
    }

    @Deprecated("Remove after new controls are approved and used.")
    override fun onLegacySeekbarDragged(pickedPercentage: Int, hasPickedMaximum: Boolean) {
        // True when the event's end lies after `timeProvider.currentTime`, and false when no event
        // end is known.
        val eventEnded = eventEnd?.isAfter(timeProvider.currentTime) ?: false
        if (hasPickedMaximum && eventEnded) {
            seekLive()
        } else {
            // Converts 0..100 to 0..1 and clamps it: 150 becomes 1.0 and −5 becomes 0.
            seekToPercentage((pickedPercentage / 100.0f).coerceIn(0f, 1f))
        }
    }

    /**
     * `pickedPosition` must lie in 0..1, otherwise `seekToPercentage` throws.
     */
    override fun onSeekbarDragged(pickedPosition: Float) {
        seekToPercentage(pickedPosition)
    }

    enum class JobType {
        KeepAlive,
        OpeningStream,
        ScreenNudge,
        JumpVerification,
        JumpNotification,
        FetchPauseAd,
        SchedulePauseAd,
        AllowPauseAdClosing,
        AdZonesLookUp,
        PositionWithinBufferCheck,
        CheckPositionAgainstAdZone,
        TrackingPolling,
        PositionWithinEventCheck,
        PositionToReloadAdZones,
        WaitingForVpn,
        ConnectionLostWatchdog,
        ConnectionReestablishedWatchdog,
        HeadphonesLostMonitoring,
        EventReloadRequiredMonitoring,
        MediaOpening,
        AdSessionInit
    }

    override val bridgeState: String
        get() = bridge.bridgeState

    override val bridgeDebugInfo: List<String>
        get() = bridge.bridgeDebugInfo

    fun updateEventRecordingStatus(isPlayingEventRecorded: Boolean){
        dispatch(Action.SetEventRecordingStatus(isPlayingEventRecorded))
    }

    fun allowedRecordingButton(isAllowedToRecord: Boolean){
        dispatch(Action.SetRecordingButtonAvailability(isAllowedToRecord))
    }

    /**
     * `Play` is dispatched before `OnAdFinished`.
     */
    fun onAdFinished() {
        dispatch(Action.Play)
        dispatch(Action.OnAdFinished)
    }

    fun onSkipAdButtonClicked(){
        dispatch(Action.SkipAdButtonClicked)
    }

    fun onAdPlaybackPaused(adPlaybackPaused: Boolean){
        if(adPlaybackPaused){
            dispatch(Action.AdPlaybackPaused)
        }else{
            dispatch(Action.AdPlaybackResumed)
        }
    }

    fun onAdLoadingFailed(){
        // The failure is recorded first, then skipping the ad is requested; `onAdPlaybackFailed`
        // uses the same order.
        dispatch(Action.CannotFindAd)
        dispatch(Action.RequestAdSkipped)
    }

    fun onAdPlaybackFailed(exception: Throwable){
        dispatch(Action.CannotPlayAd(exception))
        dispatch(Action.RequestAdSkipped)
    }

    fun hidePauseAd(){
        dispatch(Action.ClearPauseAd(AdClosingInteraction.Close))
    }

    fun setControlsLock(position: Boolean) {
        // Dispatches only when the lock state actually changes.
        if(state.isControlsLocked != position) {
            dispatch(Action.ControlsLock(position))
        }
    }

    companion object {
        /**
         * Public four-second delay.
         */
        val AUTO_HIDE_UI_DELAY_MS: Duration = Duration.standardSeconds(4)
        private val JUMP_BACK_LENGTH_MILLIS = Duration.standardSeconds(-10)
        private val JUMP_AHEAD_LENGTH_MILLIS = Duration.standardSeconds(10)

        const val TAG = "QlPlayer"

        /**
         * Upper bound of the percentage scale used by the position-percentage calculations.
         */
        const val MAX_PROGRESS_VALUE = 100.0f
    }
}
