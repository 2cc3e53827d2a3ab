/*
 * A FrameLayout that inflates the player controls, turns their clicks and seek-bar drags into
 * calls on QlPlayer, and writes player state back onto the views. connect has to run before any
 * click or setter that touches player, positionFormatter or timeProvider, because those are
 * lateinit and throw until assigned. connect starts lifecycle-bound collectors (launchWhenResumed)
 * on the player's state flows and keeps their jobs in monitoring; disconnect cancels them.
 * Seek-bar positions move between three scales: fractions from the formatter, whole percents, and
 * seek-bar units out of SEEKBAR_RESOLUTION. Debug output and the short-ads button are handled by
 * delegated implementations, each created per view and wired to its views in init.
 */
package ch.brironex.tv.player

import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.extension.formatMillisToHumanReadable
import ch.brironex.tv.player.model.AdZoneRelation

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.ql_player_ui_layout.view.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

import org.joda.time.Duration

class QlPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ControlDebugAddon by QlPlayerControlDebugAddon(),
    QlPlayerShortAdsDelegate by QlPlayerShortAdsDelegateImpl() {

    companion object {
        /**
         * Percent scale; it turns the formatter's 0..1 fractions into percents and turns dragged
         * percents back into fractions.
         */
        private const val MAX_PROGRESS_VALUE: Float = 100.0f
        /**
         * Main-controls alpha while the loading indicator is shown.
         */
        private const val MAIN_CONTROLS_ALPHA_FOR_VISIBLE_PROGRESS: Float = 0.6f
        /**
         * Milliseconds between polled state updates in timeBasedStateMonitoring.
         */
        private const val DEFAULT_DURATION_VALUE = 300L
        /**
         * Seek-bar max, so a position of 37.5 % becomes 3750 units and the thumb moves in finer
         * steps than whole percents.
         */
        private const val SEEKBAR_RESOLUTION = 10000
        internal val jumpSecondsStep: Duration = Duration.standardSeconds(10)
        private const val IMAGE_BUTTON_DISABLED_ALPHA = 0.6F
        /**
         * Alpha for the position label and seek bar while the position is not confirmed.
         */
        private const val POSITION_NOT_CONFIRMED_ALPHA = 0.5f
    }

    lateinit var picasso: Picasso
    lateinit var coroutineScope: LifecycleCoroutineScope
    lateinit var player: QlPlayer
    /**
     * Starts as Outside, so allowShortAds is false until the adZoneRelation collector sees a
     * relation.
     */
    internal var currentAdZoneRelation: AdZoneRelation =
        AdZoneRelation.Outside
    lateinit var timeProvider: TimeProvider
    internal lateinit var positionFormatter: PlayerPositionFormatter

    private var compactModeActive: Boolean = false

    private var isPositionConfirmed = true
    /**
     * Lives in the seek bar's secondaryProgress, in units out of SEEKBAR_RESOLUTION; do not
     * confuse it with maxSeekbarPosition, which is the same value as a percent. The setter skips
     * equal values so the view is not touched again.
     */
    private var maxSeekBarPosition: Int
        get() = seekbar.secondaryProgress
        set(value) {
            if (value != maxSeekBarPosition) {
                seekbar.secondaryProgress = value
            }
        }

    internal var actionsContract: QlPlayerControlContract? = null

    /**
     * The seek bar's thumb position, in the same units as maxSeekBarPosition; equal values are not
     * written again.
     */
    private var seekBarPosition: Int
        get() = seekbar.progress
        set(value) {
            if (value != seekBarPosition) {
                seekbar.progress = value
            }
        }

    private var isProgressVisible = false

    private var isMuteEnabled = false


    private var isVideoRunning = false

    private var canJumpBack = false
    private var canJumpForward = false
    private var canJumpLive = false
    private var isMuteOverlayVisible = false

    private var positionFormatted: String? = null
    private var totalDurationFormatted: String? = null
    /**
     * Replaced by each connect, so disconnect cancels only the jobs of the latest connect; it
     * starts empty, so disconnect before connect does nothing.
     */
    private var monitoring: List<Job> = listOf()

    /**
     * Starts false; every assignment goes through ControlsVisibilityObserver, which also receives
     * this view.
     */
    internal var controlsVisible: Boolean by ControlsVisibilityObserver(false, this)

    /**
     * While true, updateSeekbar returns early, so polled positions do not pull the thumb away from
     * the user's finger.
     */
    internal var isUserDraggingSeekBar = false

    /**
     * The setter writes to player, so set this only after connect. True sets the delay override
     * back to null.
     */
    var isAutoHideEnabled: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                // A delay of Long.MAX_VALUE keeps the controls from hiding on their own
                player.customUiAutoHideDelayMillis = if (!value) Long.MAX_VALUE else null
            }
        }

    /**
     * Launches the five collectors; each waits until the lifecycle is resumed.
     */
    private fun followStateChanges(coroutineScope: LifecycleCoroutineScope) {
        monitoring = listOf(
            timeBasedStateMonitoring(
                coroutineScope = coroutineScope,
                updateFrequency = Duration.millis(DEFAULT_DURATION_VALUE)
            ),
            enableAutoHiding(coroutineScope),
            adZoneRelationMonitoring(coroutineScope),
            pauseAdMonitoring(coroutineScope),
            pauseAdClosingMonitoring(coroutineScope)
        )
    }

    val allowShortAds: Boolean
        get() {
        // The local copy lets the smart cast to Inside work, which the mutable property would not
        // allow.
        val currentAdZoneRelation = currentAdZoneRelation
        return currentAdZoneRelation is AdZoneRelation.Inside && currentAdZoneRelation.shortAdsAllowed
        }

    /**
     * Drops null relations and repeats; each new relation goes first through the setter, then
     * through the updater, and collectLatest cancels an unfinished updater when a newer relation
     * arrives.
     */
    private fun adZoneRelationMonitoring(coroutineScope: LifecycleCoroutineScope) =
        coroutineScope.launchWhenResumed() {
            player.stateFlow
                .mapNotNull { it.adZoneRelation }
                .distinctUntilChanged()
                .onEach(AdZoneRelationSetter(this@QlPlayerControlView))
                .collectLatest(AdZoneRelationVisibilityUpdater(this@QlPlayerControlView))
        }

    private fun pauseAdMonitoring(coroutineScope: LifecycleCoroutineScope) =
        coroutineScope.launchWhenResumed() {
            // Only pause ads count: any other ad, or none, gives a null URL, which hides the pause
            // ad. Equal URLs are not reported twice.
            player.stateFlow
                .map { (it.currentAd as? Ad.PauseAd)?.adUrl }
                .distinctUntilChanged()
                .collect(PauseAdUrlCollector(this@QlPlayerControlView))
        }


    /**
     * States without a pause ad emit nothing, so the last closable flag stays in effect until
     * another pause ad reports a different one.
     */
    private fun pauseAdClosingMonitoring(coroutineScope: LifecycleCoroutineScope) =
        coroutineScope.launchWhenResumed() {
            player.stateFlow
                .mapNotNull { it.currentAd }
                .filterIsInstance<Ad.PauseAd>()
                .map { it.canBeClosed }
                .distinctUntilChanged()
                .collect(PauseAdClosingCollector(this@QlPlayerControlView))
        }

    /**
     * Polls the player every updateFrequency; collectLatest drops an unfinished applyPlayerState
     * once a newer state arrives.
     */
    private fun timeBasedStateMonitoring(
        coroutineScope: LifecycleCoroutineScope,
        updateFrequency: Duration
    ) =
        coroutineScope.launchWhenResumed {
            player.getStateUpdates(updateFrequency)
                .collectLatest { applyPlayerState(it) }
        }

    /**
     * Picasso callback for the pause-ad image: success runs the caller's lambda, and a load error
     * hides the pause ad.
     */
    internal fun createImageLoadingCallback(onSuccess: () -> Unit): Callback =
        object : Callback {
            override fun onSuccess() {
                onSuccess()
            }

            override fun onError(e: Exception) {
                player.hidePauseAd()
            }
        }

    private fun enableAutoHiding(coroutineScope: LifecycleCoroutineScope) =
        coroutineScope.launchWhenResumed {
            // The controls follow the state's shouldShowControls, which the store hides again after
            // the auto-hide delay. Fires only when the flag actually flips.
            player.stateFlow
                .map { it.shouldShowControls }
                .distinctUntilChanged()
                .collectLatest(ControlsVisibilitySetter(this@QlPlayerControlView))
        }

    /**
     * Also cancels a running fade-out, which otherwise would keep animating after the collectors
     * stop.
     */
    fun disconnect() {
        monitoring.forEach { it.cancel() }
        fadeOutAnimation?.cancel()
    }


    /**
     * Reuses the loading look (spinner, dimmed controls, cover); nothing here calls
     * setProgressVisible(false) to undo it.
     */
    fun disableControls() {
        setProgressVisible(true)
    }

    /**
     * Updates the buttons at once with isFullscreen = false instead of waiting for the player
     * state to report it.
     */
    private fun exitFullScreen() {
        player.onLeaveFullScreenClicked()
        setEventInfoVisible(false)
        updateFullScreenAndCloseButtons(
            isFullscreen = false,
            shouldAllowExitToOnside = player.state.onSitePlayerAllowed,
            isTypeRecording = player.state.isTypeRecording
        )
    }

    /**
     * Keeps the local flag and the player in step, so both know when a drag starts and ends.
     */
    private fun setUserDraggingSeekBar(value: Boolean) {
        isUserDraggingSeekBar = value
        player.onSeekBarDraggingHappening(isDragging = value)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.ql_player_ui_layout, this, true)

        // Must be set before any position is written, because progress values are in these units.
        seekbar.max = SEEKBAR_RESOLUTION

        // Swaps the buttons at once; setVideoRunning sets them again when the player state reports
        // back.
        play_button.setOnClickListener {
            updatePlayPauseVisibility(false)
            player.onPlayClicked()
        }

        pause_button.setOnClickListener {
            updatePlayPauseVisibility(true)
            player.onPauseClicked()
        }


        jump_back_button.setOnClickListener {
            player.onJumpBackClicked()
        }
        jump_ahead_button.setOnClickListener {
            player.onJumpAheadClicked()
        }



        // Taps on the background are ignored while the player is loading.
        ql_player_controls_root.setOnClickListener {
            if (player.state.isLoading) return@setOnClickListener

            player.onHiddenUiTouched()
        }

        live_button.setOnClickListener {
            player.onJumpToLiveClicked()
        }
        restart_button.setOnClickListener {
            player.onRestartClicked()
        }

        btn_fullscreen.setOnClickListener {
            player.onEnterFullScreenClicked()
        }

        btn_fullscreen_exit.setOnClickListener {
            exitFullScreen()
        }

        shortAdsButton.setOnClickListener {
            player.onShortAdsClicked()
        }



        exit_button.setOnClickListener {
            exitFullScreen()
        }
        tap_to_unmute_overlay.setOnClickListener {
            player.isMuted = false
        }
        mute_button.setOnClickListener {
            // Flips the current mute flag, while the overlay only ever unmutes.
            player.isMuted = !player.isMuted
        }

        record_button.setOnClickListener {
            // Null until connect casts the fragment, so a tap before that does nothing.
            actionsContract?.onRequestedRecording()
        }

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The last dragged position as a whole percent, 0..100; null when the touch moved
            // nothing.
            private var lastUserPickedPosition: Int? = null

            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Example: progress 4567 gives 45 %. With a secondary progress of 8000 (80 %),
                    // a drag to 9000 gives 90 %, which is capped to 80 %, so the label and the
                    // later seek stop at the available end.
                    val precisePositionInViewableRangePercent =
                        resolutionToPercent(progress, SEEKBAR_RESOLUTION)
                    val pickedMaxValue =
                        precisePositionInViewableRangePercent.coerceAtMost(maxSeekbarPosition)
                    setPositionFormatted(
                        positionFormatter.getPredictedPositionFormatted(pickedMaxValue)
                    )
                    lastUserPickedPosition = pickedMaxValue
                }
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                setUserDraggingSeekBar(true)
            }

            // Example: 80 % becomes 0.8, and onMax is true when that reaches the formatter's max
            // fraction. Clearing the value afterwards means the next touch sends nothing unless it
            // moves the thumb.
            override fun onStopTrackingTouch(seek: SeekBar) {
                setUserDraggingSeekBar(false)
                lastUserPickedPosition?.let {
                    val currentPosition = (it / MAX_PROGRESS_VALUE).coerceIn(0f, 1f)
                    val onMax = currentPosition >= positionFormatter.maxPositionPercentage
                    player.onLegacySeekbarDragged(it, onMax)
                    lastUserPickedPosition = null
                }
            }
        })

        audio_subtitles_button.setOnClickListener {
            player.onOpenAudioSubtitlesPopUp()
        }

        // The callbacks handle, in order: an audio choice, a subtitle choice, and turning
        // subtitles off (null).
        audio_subtitles_pop_up_view.create(
            { languageSelected ->
                player.selectAudio(languageSelected)
            }, { languageSelected ->
                player.selectSubtitle(languageSelected)
            }, {
                player.selectSubtitle(subtitle = null)
            }
        )

        audio_subtitles_pop_up_view.setOnClickListener {
            player.onCloseAudioSubtitlesPopUp()
        }

        initDebugAddon(debug_info_text, this)

        pauseAdCloseButton.setOnClickListener {
            player.hidePauseAd()
        }

        // Measured once so the delegate gets the label's natural width before any layout pass.
        shortAdsButtonLabel.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        initShortAdsDelegate(
            shortAdsButton = shortAdsButton,
            shortAdsButtonBackground = shortAdsButtonBackground,
            shortAdsButtonLabel = shortAdsButtonLabel,
            shortAdsButtonLabelMeasuredWidth = shortAdsButtonLabel.measuredWidth,
            updateShortButtonLabelWidthCallback = ::updateShortButtonLabelWidthCallback
        )
    }

    /**
     * Called back by the short-ads delegate to resize the label, for example while it animates.
     */
    internal fun updateShortButtonLabelWidthCallback(width: Int) {
        findViewById<TextView>(R.id.shortAdsButtonLabel).width = width
    }

    internal var fadeOutAnimation: ViewPropertyAnimator? = null
    /**
     * The play button shows exactly when the video is not running.
     */
    internal fun setVideoRunning(running: Boolean) {
        isVideoRunning = running
        updatePlayPauseVisibility(!running)

    }

    private fun updatePlayPauseVisibility(visible: Boolean) {
        play_button.visibility = if (visible) View.VISIBLE else View.GONE
        pause_button.visibility = if (visible) View.GONE else View.VISIBLE
        // Also fires a click on play_pause_area after the buttons swap.
        play_pause_area.performClick()
    }

    val positionFormattedLabelText: String
        get() = positionFormatted ?: ""

    /**
     * Null is ignored, so the label keeps its last text; equal strings skip the text update.
     */
    internal fun setPositionFormatted(newValue: String?) {
        if (positionFormatted != newValue && newValue != null) {
            positionFormatted = newValue
            left_text_view.text = newValue
        }
    }

    val totalDurationFormattedLabelText: String
        get() = totalDurationFormatted ?: ""

    /**
     * Same rules as setPositionFormatted, applied to the right-hand duration label.
     */
    internal fun setTotalDurationFormatted(newValue: String?) {
        if (totalDurationFormatted != newValue && newValue != null) {
            totalDurationFormatted = newValue
            right_text_view.text = newValue
        }
    }

    /**
     * Truncates: 37.56 % with resolution 10000 gives 3756 units.
     */
    private fun precisePercentageToResolution(value: Float, resolution: Int) =
        (value / 100 * resolution).toInt()

    /**
     * Truncates to a whole percent: 4567 of 10000 gives 45.
     */
    private fun resolutionToPercent(position: Int, resolution: Int) =
        (position.toFloat() / resolution * 100).toInt()

    /**
     * The buffered end as a whole percent, from secondaryProgress; 8000 gives 80.
     */
    val maxSeekbarPosition: Int
        get() = resolutionToPercent(position = maxSeekBarPosition, resolution = SEEKBAR_RESOLUTION)

    /**
     * Runs only on a change; while unconfirmed, the seek bar cannot be dragged and both it and the
     * label are faded.
     */
    internal fun setPositionConfirmed(confirmed: Boolean) {
        if (this.isPositionConfirmed != confirmed) {
            this.isPositionConfirmed = confirmed
            left_text_view.alpha = if (confirmed) 1f else POSITION_NOT_CONFIRMED_ALPHA
            seekbar.isEnabled = confirmed
            seekbar.alpha = if (confirmed) 1f else POSITION_NOT_CONFIRMED_ALPHA
        }
    }

    /**
     * Stores the flag and greys out and disables the button through adjustState; the next two
     * setters work the same way.
     */
    internal fun setCanJumpBack(canJumpBack: Boolean) {
        this.canJumpBack = canJumpBack
        adjustState(jump_back_button, canJumpBack)
    }

    internal fun setCanJumpForward(canJumpForward: Boolean) {
        this.canJumpForward = canJumpForward
        adjustState(jump_ahead_button, canJumpForward)
    }

    internal fun setCanJumpLive(canJumpLive: Boolean) {
        this.canJumpLive = canJumpLive
        adjustState(live_button, canJumpLive)
    }

    internal fun setMuteOverlayVisible(visible: Boolean) {
        isMuteOverlayVisible = visible
        tap_to_unmute_overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows or hides the indicator and the cover together and dims the controls with them.
     */
    internal fun setProgressVisible(visible: Boolean) {
        isProgressVisible = visible
        loading_indicator.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        ql_player_main_controls.alpha =
            if (visible) MAIN_CONTROLS_ALPHA_FOR_VISIBLE_PROGRESS else 1f
        cover_while_loading.visibility = if (visible) VISIBLE else GONE
    }

    internal fun setMuteEnabled(enabled: Boolean) {
        isMuteEnabled = enabled
        mute_button.setImageResource(
            if (enabled) R.drawable.ic_player_volume_off else R.drawable.ic_player_volume_up
        )
    }

    private fun isRecordButtonVisible() = record_button.visibility == View.VISIBLE

    internal fun setRecordButtonVisible(visible: Boolean) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        record_button.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun isRecordButtonEnabled() = record_button.isEnabled
    internal fun setRecordButtonEnabled(enabled: Boolean) {
        record_button.isEnabled = enabled
        // isEnabled is already set here, and adjustState sets it again along with the alpha.
        adjustState(record_button, enabled)
    }

    private fun isEventInfoVisible() = event_info.visibility == View.VISIBLE

    internal fun setEventInfoVisible(visible: Boolean) {
        event_info.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The pop-up is filled from the player only when it goes from hidden to shown; repeated true
     * calls while it is open do not reload its lists.
     */
    internal fun updateAudioSubtitlesPopUp(shouldShowAudioSubtitlesPopUp: Boolean) {
        val isAudioSubtitlesPopUpVisible =
            audio_subtitles_pop_up_view.visibility == View.VISIBLE
        if (shouldShowAudioSubtitlesPopUp != isAudioSubtitlesPopUpVisible) {
            if (shouldShowAudioSubtitlesPopUp) {
                audio_subtitles_pop_up_view.open(
                    subtitles = player.subtitlesAvailable.toList(),
                    audios = player.languagesAvailable.toList(),
                    subtitleSelected = player.subtitlesSelected,
                    audioSelected = player.languageSelected
                )
            }
        }
        audio_subtitles_pop_up_view.visibility =
            if (shouldShowAudioSubtitlesPopUp) View.VISIBLE else View.GONE
    }

    /**
     * Fullscreen with onside allowed shows exit-fullscreen; fullscreen without it shows the exit
     * button; otherwise the enter button shows. Live is hidden for recordings, and in compact mode
     * outside fullscreen live and restart are hidden too, with INVISIBLE keeping their space.
     */
    internal fun updateFullScreenAndCloseButtons(
        isFullscreen: Boolean,
        shouldAllowExitToOnside: Boolean,
        isTypeRecording: Boolean
    ) {
        exit_button.visibility =
            if (isFullscreen && !shouldAllowExitToOnside) View.VISIBLE else View.GONE
        btn_fullscreen.visibility = if (!isFullscreen) View.VISIBLE else View.GONE
        btn_fullscreen_exit.visibility =
            if (isFullscreen && shouldAllowExitToOnside) View.VISIBLE else View.GONE
        live_button.visibility =
            if (!isTypeRecording && (isFullscreen || !compactModeActive)) View.VISIBLE else View.INVISIBLE
        restart_button.visibility =
            if (isFullscreen || !compactModeActive) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Example: a max fraction of 0.8 gives 80 %, so secondaryProgress becomes 8000. A null
     * position leaves the thumb where it is, but the max is still updated.
     */
    internal fun updateSeekbar() {
        if (isUserDraggingSeekBar) return

        player.precisePositionInViewableRangePercent?.let {
            seekBarPosition = precisePercentageToResolution(it, SEEKBAR_RESOLUTION)
        }
        maxSeekBarPosition = precisePercentageToResolution(
            positionFormatter.preciseMaxPositionPercentage * MAX_PROGRESS_VALUE,
            SEEKBAR_RESOLUTION
        )
    }

    /**
     * Disabled buttons are greyed to IMAGE_BUTTON_DISABLED_ALPHA.
     */
    private fun adjustState(imageButton: ImageButton, enabled: Boolean) {
        imageButton.isEnabled = enabled
        imageButton.alpha = if (enabled) 1f else IMAGE_BUTTON_DISABLED_ALPHA
    }

    /**
     * The order matters: timeProvider is set before the default formatter, which needs it, and
     * both are set before followStateChanges starts the collectors. The cast at the end throws
     * ClassCastException when the fragment does not implement QlPlayerControlContract, after the
     * collectors have already started.
     */
    fun connect(
        qlPlayer: QlPlayer,
        fragment: Fragment,
        isCompactModeActive: Boolean,
        timeProvider: TimeProvider? = null,
        positionFormatter: PlayerPositionFormatter? = null,
        picasso : Picasso
    ) {
        this.player = qlPlayer
        this.compactModeActive = isCompactModeActive
        this.timeProvider =
            timeProvider ?: AndroidTimeProvider
        this.positionFormatter =
            positionFormatter ?: QlPlayerPositionFormatter(qlPlayer, this.timeProvider)
        this.picasso = picasso

        coroutineScope = fragment.lifecycleScope
        followStateChanges(fragment.lifecycleScope)

        actionsContract = fragment as QlPlayerControlContract
    }

    /**
     * Each binder gets its text view together with the current state and returns whether that line
     * should show.
     */
    fun populateMediaDetails(adapter: PlayerMediaInfoAdapter) {
        listOf(
            adapter.line1binder to event_info_line1,
            adapter.line2binder to event_info_line2,
            adapter.line3binder to event_info_line3
        ).forEach { (printer, textView) ->
            textView.visibility = if (printer(textView to player.state)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Markers that are null are hidden; a tap seeks to the marker, and a long press gives haptic
     * feedback and then seeks by date.
     */
    fun displayDebugMarkers(marker: Triple<Duration?, Duration?, Duration?>) {
        ql_player_debug_ad_markers.visibility = View.VISIBLE

        listOf(
            marker_b to marker.first,
            marker_c to marker.second,
            marker_d to marker.third
        ).forEach { (label, duration) ->
            label.visibility = if (duration == null) View.GONE else View.VISIBLE
            // The long-click listener returns jumpToPosition's result, so a precise jump without a
            // buffer start leaves the long press unconsumed.
            duration?.also {
                label.setOnClickListener { jumpToPosition(duration, false) }
                label.setOnLongClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    jumpToPosition(duration, true)
                }
            }
        }
    }

    /**
     * Shows a toast in every case, even when the precise jump then fails and returns false.
     */
    private fun jumpToPosition(duration: Duration, precisely: Boolean): Boolean {
        Toast.makeText(
            context,
            "Jumping ${if (precisely) "precisely" else ""} in stream to ${
                duration.millis.formatMillisToHumanReadable()
            }",
            Toast.LENGTH_SHORT
        ).show()
        if (!precisely) {
            player.seekToMarkerPosition(duration)
            return true
        }

        // A precise jump adds the marker offset to the buffer start date; with no date, nothing is
        // sought.
        val streamingDate = player.state.eventSpecificData?.bufferStart
        if (streamingDate != null) {
            player.seekToDate(streamingDate + duration)
            return true
        }

        return false
    }
}
