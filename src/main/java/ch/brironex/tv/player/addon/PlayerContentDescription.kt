/*
 * Flags describing current playback, checked on construction.
 */
package ch.brironex.tv.player.addon

data class PlayerContentDescription(
    val isPlayingIntro: Boolean,
    val isPlayingInterstitial: Boolean,
    val isMuted: Boolean,
    val isPaused: Boolean,
    val isPlayingLive: Boolean,
    val isPlayingRecording: Boolean,
    val isPlayingReplay: Boolean,
) {
    init {
        // The intro and interstitial flags may not both be true; a failing check throws
        // IllegalStateException.
        check(!isPlayingInterstitial || !isPlayingIntro) { "Cannot play Fast-Forward Ad and Replay Ad simultaneously" }
        // At most one playback kind may be set, so all three false is accepted.
        check(listOf(isPlayingLive, isPlayingRecording, isPlayingReplay).count { it } <= 1) { "Only live, replay or recording playback possible at single moment" }
    }
}
