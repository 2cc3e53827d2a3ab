/*
 * Collects what the stream broker needs to check a requested jump, then calls it and returns the
 * buffer start paired with the reply. The data comes from the player state and the VerifyJump
 * action. The pair is the input that AdsMiddlewareReactToReceived1 maps to an action. Each missing
 * input stops the call with its own MiddlewareException.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.data.ads.JumpVerificationResponse
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.middleware.exceptions.MiddlewareException
import org.joda.time.DateTime

internal class AdsMiddlewareReactToReceived3(
    private val action: Action,
    private val middleware: AdsMiddleware
) {

    suspend operator fun invoke(state: PlayerState): Pair<DateTime, JumpVerificationResponse> {
        // The checks run in a fixed order: session, buffer info, target position, then event, so
        // the first missing item decides which exception is thrown.
        val streamSessionId = state.streamSessionId ?: throw MiddlewareException.NoAdsSessionFound
        val bufferStart = state.eventSpecificData?.bufferStart ?: throw MiddlewareException.NoBufferInfoAvailable
        // Positions in the action are offsets into the stream; adding them to the buffer start
        // turns them into absolute times for the broker.
        val fromPosition = bufferStart.plus((action as Action.VerifyJump).fromPositionInStream)
        val requestedPosition = action.requestedPosition ?: throw MiddlewareException.CannotCalculateTargetPosition
        val verifyThisPosition = bufferStart.plus(requestedPosition)
        val event = state.event ?: throw MiddlewareException.NoEventPresent
        val beginningOfEvent = event.startDate
        val end = event.endDate
        val response = middleware.streamBroker.verifyJump(streamSessionId, fromPosition, verifyThisPosition, beginningOfEvent, end)
        // The buffer start is returned with the reply so the receiver can turn the server's
        // absolute target back into a stream offset.
        return bufferStart to response
    }
}
