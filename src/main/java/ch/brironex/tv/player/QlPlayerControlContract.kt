package ch.brironex.tv.player

/**
 * What the host of [QlPlayerControlView] does for it: the fragment passed to
 * [QlPlayerControlView.connect] must implement it.
 */
interface QlPlayerControlContract {
    /** The record button was pressed. */
    fun onRequestedRecording()

    /** The pause ad image could not be loaded. */
    fun onPauseAdImageLoadingFailed()
}
