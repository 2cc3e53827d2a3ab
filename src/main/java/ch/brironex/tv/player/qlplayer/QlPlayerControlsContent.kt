/*
 * Draws the player controls from the player's state flow and sends each control action back to the
 * fragment together with the current state. Progress and timeline sections are kept in local
 * Compose state that the fragment's collectPlaybackProgress fills from a one-time effect.
 * Recording state and the debug ad marker come from the view model.
 */
package ch.brironex.tv.player.qlplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.ui.component.player.PlayerControls
import ch.brironex.tv.ui.component.player.TimelineLocationMark

import org.joda.time.Duration

/**
 * The content of the player controls.
 */
internal class QlPlayerControlsContent(private val activity: QlPlayerFragment) {

    /**
     * Each read of state.value inside this composable subscribes it, so any change in player state
     * recomposes the whole PlayerControls call.
     */
    @Composable
    operator fun invoke() {
        // Collection runs only while this composable stays in composition, and it stops when the
        // composable leaves.
        val state = activity.player.stateFlow.collectAsState()
        val playerRecordingState = activity.qlPlayerViewModel.getPlayerRecordingState()
        val debugAdMarker = activity.qlPlayerViewModel.getDebugAdMarker()
        // Position comes from this local state, filled by the effect below, rather than from the
        // player state.
        val progress = remember { mutableStateOf(value = 0f) }
        // Sections start empty, so no timeline marks appear until the effect first fills them.
        val sections = remember { mutableStateOf<List<TimelineLocationMark>>(value = emptyList()) }
        // Because the key is a constant, the effect starts once when the composable enters. It is
        // not restarted on recomposition and is cancelled when the composable leaves.
        LaunchedEffect(true) { activity.collectPlaybackProgress(progress, sections) }
        // The muted-by-app flag is hidden while loading. The title shows in full screen or
        // on tablets. Duration falls back to zero when there is no event.
        PlayerControls(
            isLoading = state.value.isLoading,
            isMuteOverlayVisible = state.value.mutedByApp && !state.value.isLoading,
            isControlsVisible = state.value.shouldShowControls,
            isCondensedControls = activity.isPhoneDevice(),
            isPlaying = state.value.isPlaying,
            isMuted = state.value.isMuted,
            isLive = state.value.isTypeLive,
            isJumpToLiveVisible = !state.value.isTypeRecording,
            isFullScreen = state.value.isFullScreen,
            eventDuration = state.value.event?.duration ?: Duration.ZERO,
            progress = progress.value,
            isTitleVisible = state.value.isFullScreen || activity.isTabletDevice(),
            eventTitle = state.value.event?.title,
            eventSubtitle = state.value.event?.subtitle,
            playerRecordingState = playerRecordingState.value,
            isAdsSkipButtonVisible = state.value.isProgressInAdZone,
            debugAdMarkerState = debugAdMarker.value,
            pauseAdState = state.value.currentAd as? Ad.PauseAd,
            sections = sections.value,
            onAction = { action -> activity.onPlayerActions(action, state.value) },
            lock = ControlsLock(activity),
        )
    }
}
