package ch.brironex.tv.player.adplayer

/**
 * Why an ad could not be played: the ad source answered 404, or any other playback failure.
 */
sealed class AdPlaybackError {

    object AdNotFound : AdPlaybackError()

    data class Other(val throwable: Throwable) : AdPlaybackError()
}
