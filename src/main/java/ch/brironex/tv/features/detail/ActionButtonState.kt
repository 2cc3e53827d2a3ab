/*
 * Derives play-button enablement and action-button visibility from four flags, all false by
 * default.
 */
package ch.brironex.tv.features.detail

data class ActionButtonState(
    private val playButtonIsReady: Boolean = false,
    private val recordButtonIsReady: Boolean = false,
    private val recordingAllowsPlay: Boolean = false,
    private val eventAllowsPlay: Boolean = false
) {
    /**
     * Either permission alone enables play, and the readiness flags play no part here.
     */
    val isPlayButtonEnabled: Boolean
        get() = eventAllowsPlay || recordingAllowsPlay

    val canShowActionButtons: Boolean
        get() = playButtonIsReady && recordButtonIsReady
}
