/*
 * Closed set of player failures that can be thrown as exceptions; because the class is sealed, a
 * when over it can be exhaustive without an else branch.
 */
package ch.brironex.tv.player.visualon

sealed class VisualOnError : Exception() {

    object CodecNotSupported : VisualOnError()

    object ConnectionFail : VisualOnError()

    object ConnectionRejected : VisualOnError()

    object ConnectionTimeout : VisualOnError()

    object DownloadFail : VisualOnError()

    object DrmFail : VisualOnError()

    object DrmAvOutFail : VisualOnError()

    object AudioRenderFail : VisualOnError()

    object HttpDownloadFail : VisualOnError()

    object LicenseFail : VisualOnError()

    object MultiplePlayerInstancesNotSupported : VisualOnError()

    object OutOfMemory : VisualOnError()

    object PlaylistDownloadFail : VisualOnError()

    object RTSPError : VisualOnError()

    object UndefinedBehaviour : VisualOnError()

    object UnhandledOpeningError : VisualOnError()

    /**
     * Only case that carries data; being a data class, two instances are equal when their
     * identifier strings match, while the other cases are singletons.
     */
    data class AdaptiveStreamingError(val errorIdentifier: String) : VisualOnError()

}
