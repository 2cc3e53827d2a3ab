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

import org.joda.time.Duration

/**
 * The content of the player controls.
 */
internal class QlPlayerControlsContent(private val activity: QlPlayerFragment) {

    @Composable
    operator fun invoke() {
        val state = activity.player.stateFlow.collectAsState()
        val playerRecordingState = activity.qlPlayerViewModel.playerRecordingState
        val debugAdMarker = activity.qlPlayerViewModel.debugAdMarker
        // Position comes from this local state, filled by the effect above, rather than from the
        // player state.
        val progress = remember { mutableStateOf(value = 0f) }
        val thumbnails = remember { mutableStateOf<List<Asset>>(value = emptyList()) }
        // The constant key starts this effect once when the controls enter composition and keeps
        // it running across recompositions instead of restarting it.
        LaunchedEffect(true, block = PlayerControlsEffect(activity, progress, thumbnails))
        // The muted-by-app flag is hidden while loading. The context menu shows in full screen or
        // on tablets. Duration falls back to zero when there is no event.
        PlayerControls(
            isLoading = state.value.isLoading,
            isMutedByApp = state.value.mutedByApp && !state.value.isLoading,
            shouldShowControls = state.value.shouldShowControls,
            isPhone = activity.isPhoneDevice(),
            isPlaying = state.value.isPlaying,
            isMuted = state.value.isMuted,
            isLive = state.value.isTypeLive,
            isPause = !state.value.isTypeRecording,
            isFullscreen = state.value.isFullScreen,
            duration = state.value.event?.duration ?: Duration.ZERO,
            position = progress.value,
            isContextMenuVisible = state.value.isFullScreen || activity.isTabletDevice(),
            title = state.value.event?.title,
            subtitle = state.value.event?.subtitle,
            playerRecordingState = playerRecordingState.value,
            isInAdZone = state.value.isProgressInAdZone,
            debugAdMarker = debugAdMarker.value,
            currentAd = state.value.currentAd as? Ad.PauseAd,
            thumbnails = thumbnails.value,
            action = QlPlayerControlsAction(activity, state),
            visibilityLock = QlPlayerControlsVisibilityLock(activity),
        )
    }
}
