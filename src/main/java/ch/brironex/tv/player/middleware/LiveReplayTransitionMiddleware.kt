package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState
import org.joda.time.Duration
import javax.inject.Inject

/**
 * Some actions on live should lead to replay. Any deviation on live will jump to the replay.
 */
class LiveReplayTransitionMiddleware @Inject constructor() :
    BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java) {

    /**
     * Only live playback is intercepted; once the state is no longer live, every action passes
     * through untouched.
     */
    override fun shouldReceive(state: PlayerState, action: Action): Boolean =
        state.isTypeLive

    override fun reactToReceived(state: PlayerState, action: Action): MiddlewareResponse<Action> {

        // Pause and seeks leave live for replay of the current event; requireNotNull throws if a
        // live state carries no event.
        return when (action) {
            is Action.Pause -> {
                respondWith(Action.OpenReplayAtSpecificOffset(
                    event = requireNotNull(state.event),
                    isPausingLiveEvent = true
                ))
            }

            is Action.Seek.SeekToPosition -> {
                // The stream position becomes an offset from the event start.
                respondWith(Action.OpenReplayAtSpecificOffset(
                    event = requireNotNull(state.event),
                    seekAt = action.position.minus(state.currentEventOffsetInBuffer)
                ))
            }

            is Action.Seek.SeekByDuration -> {
                respondWith(Action.OpenReplayAtSpecificOffset(
                    event = requireNotNull(state.event),
                    seekByOffset = action.duration
                ))
            }

            is Action.Seek.SeekStart -> {
                // Reopens at the event's start (its offset in the buffer is offset zero from the
                // event start), restarting the event.
                respondWith(Action.OpenReplayAtSpecificOffset(
                    event = requireNotNull(state.event),
                    seekAt = Duration.ZERO,
                    isRestartingEvent = true
                ))
            }

            else -> { noReaction }
        }
    }
}
