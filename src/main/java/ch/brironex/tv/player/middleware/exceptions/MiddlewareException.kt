/*
 * Singleton middleware failures that are IllegalStateException subtypes, sealed so a `when` over
 * them can be exhaustive.
 */
package ch.brironex.tv.player.middleware.exceptions

sealed class MiddlewareException : IllegalStateException() {
    object NoBufferInfoAvailable : MiddlewareException()
    object CannotCalculateTargetPosition : MiddlewareException()
    object NoAdsSessionFound : MiddlewareException()
    object NoEventPresent : MiddlewareException()
}
