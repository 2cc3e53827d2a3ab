/*
 * Reports a seek to the stream broker for the current ads session, turning buffer-relative
 * positions into absolute stream positions.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException

internal suspend fun AdsMiddleware.notifyAdJump(state: PlayerState, action: Action) {
    // Each missing input aborts with its own MiddlewareException before the broker is called.
    val sessionId = state.streamSessionId ?: throw MiddlewareException.NoAdsSessionFound
    val event = state.event ?: throw MiddlewareException.NoEventPresent
    val eventStart = event.startDate
    val bufferStart = (state.eventSpecificData ?: throw MiddlewareException.NoBufferInfoAvailable).bufferStart ?: throw MiddlewareException.NoBufferInfoAvailable
    val eventEnd = event.endDate
    // Stream positions are offsets from the start of the buffer
    val sourcePosition = bufferStart + (action as Action.NotifyJump).fromPositionInStream
    // A null requested position aborts the call, and an offset of 30 from a buffer start of 100
    // maps to 100 + 30.
    val targetPosition = (action.requestedPosition ?: throw MiddlewareException.CannotCalculateTargetPosition).let { bufferStart + it }
    streamBroker.notifyJump(
        sessionId,
        sourcePosition,
        targetPosition,
        eventStart,
        eventEnd
    )
}
