/*
 * Shows the ad player and connects it to the rest of the player screen. The injected QlExoPlayer
 * is bound to the PlayerView, and its callbacks and the user's taps are forwarded to
 * AdPlayerViewModel. Flows from AdPlayerViewModel and QlPlayerViewModel are then turned into
 * player actions and view changes. A non-null ad loads its URL and reports the result back, and a
 * null ad stops playback. Injection in onCreate must come before onViewCreated, which uses the
 * player at once; the listener added there is removed, and the player released, in onDestroy.
 */
package ch.brironex.tv.player.adplayer

import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.extension.animateBackgroundClippingLevelQuickly
import ch.brironex.tv.extension.animateBackgroundClippingLevelSlowly
import ch.brironex.tv.extension.collectWhenResumed
import ch.brironex.tv.player.exoplayer.QlExoPlayer
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.BaseFragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * In charge of displaying the player that plays an ad.
 */
class AdPlayerFragment : BaseFragment(), Player.Listener {

    override fun layoutId(): Int = R.layout.exo_ad_player_fragment

    // Shared with the activity, but created through this fragment's default factory
    private val adPlayerViewModel: AdPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }
    private val qlPlayerViewModel: QlPlayerViewModel by activityViewModels { defaultViewModelProviderFactory }

    /**
     * Set by appComponent.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var player: QlExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<PlayerView>(R.id.exo_player_view).player = player

        // Routes onPlaybackStateChanged, onPlayerError and onPlayWhenReadyChanged from the player
        // to the view model.
        player.addListener(this)

        requireView()
            .findViewById<FrameLayout>(R.id.exo_player_parent_view)
            .setOnClickListener {
                adPlayerViewModel.onPlayerTapped()
            }

        requireView()
            .findViewById<ImageButton>(R.id.ad_play_button)
            .setOnClickListener {
                adPlayerViewModel.onPlayPauseTapped()
                // The player is toggled here directly; the view model is only told about the tap,
                // and the icon change comes back through playPauseButtonResource.
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            }

        requireView()
            .findViewById<ImageView>(R.id.exit_button)
            .setOnClickListener {
                adPlayerViewModel.onExitClicked()
            }

        requireView().findViewById<Button>(R.id.skip_ad_button).setOnClickListener {
            // The button is disabled and hidden at once, so repeated taps cannot call skipAd again
            // until the skip-availability collector re-enables it.
            it.isEnabled = false
            it.isVisible = false
            adPlayerViewModel.skipAd()
        }

        collectWhenResumed(adPlayerViewModel.state) { state ->
            populateState(state)
        }

        collectWhenResumed(adPlayerViewModel.ad) {
            if (it != null) {
                // The value returned by loading the URL is handed to the view model together with
                // the ad that started.
                val playbackProgress = player.useMediaSourceFromURL(it.adUrl)
                adPlayerViewModel.onAdPlaybackStarted(it, playbackProgress)
            } else {
                player.stop()
            }
        }

        // While an ad is visible, the SurfaceView is raised as a media overlay, the player is
        // shown and the root gets a black, clickable background. Otherwise the root is transparent
        // and not clickable, so the content behind it shows through.
        collectWhenResumed(adPlayerViewModel.isAdVisible) { isAdVisible ->
            requireView()
                .findViewById<PlayerView>(R.id.exo_player_view)
                ?.setZOrderMediaOverlayIfApplicable(isAdVisible)

            requireView().findViewById<PlayerView>(R.id.exo_player_view).isVisible = isAdVisible

            setPlayerBackgroundTransparent(!isAdVisible)
            setPlayerBackgroundClickable(isAdVisible)
        }

        collectWhenResumed(adPlayerViewModel.event) {
            when (it) {
                // A stop event and a skip click end playback the same way, while leaving full
                // screen needs no action here.
                AdPlayerViewModelEvent.OnAdPlaybackStopped -> stopAdPlayback()
                AdPlayerViewModelEvent.SkipAdButtonClicked -> stopAdPlayback()
                AdPlayerViewModelEvent.OnUserLeftFullScreen -> {}
            }
        }

        // Each helper starts its own collection and looks up views, so these calls must stay after
        // the view exists.
        reflectPauseStateOfAdPlayer()
        reflectFullScreenOfMainPlayer()
        reflectMuteStateOfMainPlayer()
        handleSkipButtonVisibility()

        collectWhenResumed(adPlayerViewModel.controlsVisibility) { visibility ->
            requireView().findViewById<ConstraintLayout>(R.id.ad_player_controls_area).transitionVisibilitySmoothly(visibility)
        }
    }

    private fun setPlayerBackgroundClickable(isClickable: Boolean) {
        requireView()
            .findViewById<ConstraintLayout>(R.id.ad_player_root)
            .isClickable = isClickable
        requireView()
            .findViewById<FrameLayout>(R.id.exo_player_parent_view)
            .isClickable = isClickable
    }

    /**
     * If the current ad reports NotAvailable and the content reports X, X is used; any other value
     * from the current ad wins over the content's value.
     */
    private fun handleSkipButtonVisibility() {
        // The current ad's own skipping ability wins over the content's one
        val contentAndAdSkippingAbility = combine(
            qlPlayerViewModel.contentAdSkipAvailability,
            adPlayerViewModel.currentAdPositionSkippingAbility
        ) { contentAdSkipAvailability, currentAdSkipAvailability ->
            when {
                currentAdSkipAvailability != AdSkipAvailability.NotAvailable -> currentAdSkipAvailability
                contentAdSkipAvailability == AdSkipAvailability.NotAvailable -> AdSkipAvailability.NotAvailable
                else -> contentAdSkipAvailability
            }
        }

        collectWhenResumed(contentAndAdSkippingAbility) {
            val skipAdButton = requireView().findViewById<Button>(R.id.skip_ad_button)

            val estimatedSkipProgress = it.estimatedProgressUntilEnabled

            skipAdButton.isVisible = it.adSkipVisible
            // The button is enabled only at a progress of exactly 1f, the same test that switches
            // the label to its ready text.
            skipAdButton.isEnabled = estimatedSkipProgress == 1f

            // Progress above 0.8 animates the clipping quickly; for example 0.9 is quick, while
            // 0.5 is slow.
            if (estimatedSkipProgress > 0.8F) {
                skipAdButton.animateBackgroundClippingLevelQuickly(estimatedSkipProgress)
            } else {
                skipAdButton.animateBackgroundClippingLevelSlowly(estimatedSkipProgress)
            }

            skipAdButton.text =
                if (estimatedSkipProgress == 1f) {
                    getString(R.string.skip_ad_label_ready)
                } else {
                    getString(R.string.skip_ad_label_ready_in_seconds, it.secondsUntilSkippingEnabled)
                }
        }
    }

    /**
     * The background is transparent when no ad is visible and black otherwise.
     */
    private fun setPlayerBackgroundTransparent(isTransparent: Boolean) {
        val backgroundColor = when (isTransparent) {
            true -> Color.TRANSPARENT
            false -> Color.BLACK
        }

        requireView().findViewById<ConstraintLayout>(R.id.ad_player_root).setBackgroundColor(backgroundColor)
    }

    /**
     * Mute mirrors the main player's state. States without playerState are dropped, and
     * distinctUntilChanged stops unrelated emissions from resetting the volume.
     */
    private fun reflectMuteStateOfMainPlayer() {
        collectWhenResumed(
            qlPlayerViewModel.getState()
                .mapNotNull { it.playerState?.isMuted }
                .distinctUntilChanged()
        ) { isMuted ->
            player.volume = when (isMuted) {
                true -> MIN_VOLUME
                false -> MAX_VOLUME
            }
        }
    }

    /**
     * Each emitted drawable resource id is resolved with the current context before it is set on
     * the play button.
     */
    private fun reflectPauseStateOfAdPlayer() {
        collectWhenResumed(
            adPlayerViewModel.playPauseButtonResource
                .map { requireContext().getDrawable(it) }
        ) {
            requireView()
                .findViewById<ImageButton>(R.id.ad_play_button)
                .setImageDrawable(it)
        }
    }

    /**
     * The exit button is visible only while the main player is in full screen.
     */
    private fun reflectFullScreenOfMainPlayer() {
        collectWhenResumed(
            qlPlayerViewModel.getState()
                .mapNotNull { it.playerState }
                .map { it.isFullScreen }
                .distinctUntilChanged()
        ) {
            requireView().findViewById<ImageView>(R.id.exit_button).isVisible = it
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        adPlayerViewModel.playbackStateChanged(playbackState)
    }

    override fun onPlayerError(error: PlaybackException) {
        adPlayerViewModel.onPlaybackExceptionOccurred(error)
    }

    /**
     * Buffering toggles the spinner. A replay ad shows its countdown when replayCountdownVisible
     * is set. A fast-forward ad shows current and total counts and is hidden at a current count of
     * 0. Any other ad hides the hint entirely.
     */
    private fun populateState(state: AdPlayerViewModelState) {
        val loadingIndicator = requireView().findViewById<ContentLoadingProgressBar>(R.id.loading_indicator)
        loadingIndicator.isVisible = state.isAdBuffering

        val cornerHintLabel = requireView().findViewById<TextView>(R.id.corner_hint_label)
        if (state.ad is Ad.ReplayAd) {
            cornerHintLabel.text = getString(R.string.feature_player_replay_countdown, state.replayCountdownValue)
            cornerHintLabel.isVisible = state.replayCountdownVisible
        } else if (state.ad is Ad.FastForwardAd) {
            cornerHintLabel.text = getString(
                R.string.feature_player_fast_forward_ads_left,
                state.fastForwardAdsCurrentCount,
                state.fastForwardAdsTotalCount
            )
            cornerHintLabel.isVisible = state.fastForwardAdsCurrentCount > 0
        } else {
            cornerHintLabel.isGone = true
        }
    }

    private fun stopAdPlayback() {
        adPlayerViewModel.stopPlaying()
    }

    /**
     * After release the player cannot be used again, so this fragment instance cannot play further
     * ads.
     */
    override fun onDestroy() {
        player.removeListener(this)
        player.release()
        super.onDestroy()
    }

    /**
     * Playback pauses whenever the fragment leaves the resumed state.
     */
    override fun onPause() {
        player.pause()
        super.onPause()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Any change of playWhenReady to false is reported as paused, whatever the reason.
        adPlayerViewModel.onPlayerPaused(!playWhenReady)
    }

    companion object {
        private const val MAX_VOLUME = 1.0F
        private const val MIN_VOLUME = 0.0F
        /**
         * Duration of the controls fade in either direction.
         */
        private const val CONTROLS_VISIBILITY_TRANSITION_MS = 150L
    }

    private fun PlayerView.setZOrderMediaOverlayIfApplicable(state: Boolean) {
        // Z-order can only be set on a SurfaceView; any other kind of video surface is left
        // unchanged.
        val isSurfaceView = videoSurfaceView as? SurfaceView?

        isSurfaceView?.setZOrderMediaOverlay(state)
    }

    private fun ViewGroup.transitionVisibilitySmoothly(viewWillBeVisible: Boolean) {
        // Alpha moves to 1 or 0 over CONTROLS_VISIBILITY_TRANSITION_MS with acceleration, and the
        // visibility flag is applied when the animation starts.
        animate()
            .setDuration(CONTROLS_VISIBILITY_TRANSITION_MS)
            .alpha(if (viewWillBeVisible) 1.0F else 0.0F)
            .withStartAction { isVisible = viewWillBeVisible }
            .setInterpolator(AccelerateInterpolator())
            .start()
    }
}
