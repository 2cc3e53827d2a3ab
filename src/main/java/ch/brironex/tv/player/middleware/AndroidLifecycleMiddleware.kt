/*
 * Turns Android lifecycle changes into player actions and bridge calls. On pause it mutes or
 * pauses, on resume it resumes and may show the UI or reconnect, on stop it suspends and on
 * destroy it releases. All other actions pass without reaction.
 */
package ch.brironex.tv.player.middleware

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PlayerState

import javax.inject.Inject

class AndroidLifecycleMiddleware @Inject constructor(

) : BaseQlMiddleware<PlayerState, Action, Action>(Action::class.java) {

    override fun reactToReceived(state: PlayerState, action: Action): MiddlewareResponse<Action> {
        // Non-lifecycle actions are filtered out first, so the inner when only sees lifecycle
        // cases.
        if (action !is Action.AndroidLifecycleChange) return noReaction

        return when (action) {
            is Action.AndroidLifecycleChange.OnPause -> when {
                // Live content gets Action.Mute(false) instead of a pause, while replays and
                // recordings are paused with the app-left reason.
                state.isTypeLive -> respondWith(Action.Mute(false))
                state.isTypeReplay || state.isTypeRecording -> respondWith(Action.Pause(Action.Pause.Reason.AppLeft))
                else -> noReaction
            }
            is Action.AndroidLifecycleChange.OnResume -> {
                bridge.resume()
                // Both sub-responses are combined, so resuming a replay after network problems
                // yields both ShowUI and ReconnectToStream.
                respondWithMany(
                    when {
                        state.isTypeReplay || state.isTypeRecording -> respondWith(Action.ShowUI())
                        else -> noReaction
                    },
                    if (state.hadNetworkProblems) respondWith(Action.ReconnectToStream) else noReaction
                )
            }
            is Action.AndroidLifecycleChange.OnStop -> {
                bridge.suspend()
                noReaction
            }
            is Action.AndroidLifecycleChange.OnDestroy -> {
                bridge.release()
                noReaction
            }
            else -> noReaction
        }
    }
}
