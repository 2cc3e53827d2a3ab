/*
 * Turns the stream-buffer start and the server's jump-verification reply into the next player
 * action. A denied jump becomes a silent error. A reply with both a fast-forward ad and a target
 * time shows that ad at the target. Any other reply marks the original jump as verified by the
 * server.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.data.ads.JumpVerificationResponse
import ch.brironex.tv.data.ads.toDomain
import ch.brironex.tv.player.Action
import org.joda.time.DateTime
import org.joda.time.Duration

internal class AdsMiddlewareReactToReceived1(
    private val action: Action
) : (Pair<DateTime, JumpVerificationResponse>) -> Action {

    override fun invoke(pair: Pair<DateTime, JumpVerificationResponse>): Action {
        val (bufferStart, response) = pair

        // Deny is checked before anything else, so a denial is reported even if the reply also
        // carries an ad or a target.
        if (response.action == JumpVerificationResponse.Action.Deny) {
            val exception = Exception("Response from server: ${response.action}")
            return Action.ReportFault.SilentError("Jump denied [$response]", exception)
        }

        val fastForwardAd = response.fastForwardAd?.toDomain()
        val verifiedJumpTo = response.jumpToMillis
        // Both values are needed; if either is null, the code falls back to the unchanged jump,
        // and the constructor action must then be a VerifyJump or the cast throws.
        return if (fastForwardAd != null && verifiedJumpTo != null) {
            // The target is an absolute instant, so it becomes an offset into the stream: with the
            // buffer starting at 1,000,000 ms and a target of 1,090,000 ms, the position is 90 s.
            val verifiedPosition = Duration(bufferStart.millis, verifiedJumpTo)
            Action.ShowAd.ShowFastForwardAd(fastForwardAd, verifiedPosition)
        } else {
            (action as Action.VerifyJump).jump.asVerifiedByServer()
        }
    }
}
