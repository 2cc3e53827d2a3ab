/*
 * Applies one PlayerState snapshot to QlPlayerControlView and then prints player debug output. It
 * covers play state, position and duration text, jump buttons, full-screen controls, mute and
 * loading overlays, the recording button and the audio/subtitles pop-up.
 */
package ch.brironex.tv.player

internal fun QlPlayerControlView.applyPlayerState(state: PlayerState) {
    setVideoRunning(!state.isPaused)

    // While the user drags the seek bar, the position text is not refreshed, so the player's
    // position does not overwrite it mid-drag.
    if (!isUserDraggingSeekBar) {
        setPositionFormatted(positionFormatter.positionFormatted)
    }
    setEventInfoVisible(state.isFullScreen)
    setTotalDurationFormatted(positionFormatter.durationFormatted)
    setPositionConfirmed(positionFormatter.position != null)
    updateSeekbar()
    setCanJumpBack(player.canSeekBackwards(QlPlayerControlView.jumpSecondsStep))
    setCanJumpForward(player.canSeekForward(QlPlayerControlView.jumpSecondsStep))
    setCanJumpLive(!player.isLiveStreaming && !state.isTypeRecording)

    updateFullScreenAndCloseButtons(state.isFullScreen, state.onSitePlayerAllowed, state.isTypeRecording)

    setMuteOverlayVisible(state.mutedByApp && !state.isLoading)
    setProgressVisible(state.isLoading)
    setMuteEnabled(state.isMuted)
    setRecordButtonVisible(!state.isTypeRecording && state.isAllowedToRecord)
    setRecordButtonEnabled(!state.isEventRecorded)
    updateAudioSubtitlesPopUp(state.shouldShowAudioSubtitlesPopUp)

    printDebug(player = player)
}
