/*
 * Error-stream events that either carry a throwable or signal that errors are dismissed.
 */
package ch.brironex.tv.player.model

sealed class ErrorEvent {
    data class Error(
        val throwable: Throwable
    ) : ErrorEvent()
    object DismissErrors : ErrorEvent()
}
