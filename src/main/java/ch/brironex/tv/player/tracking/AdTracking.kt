/*
 * Defines three ad tracking events, each pairing a TrackingKey singleton with a TrackingPattern
 * built from Action classes. Each pattern names the action types that open, close, pause, unpause
 * or close a tracking by exception, and the builder turns those classes into sets of canonical
 * names. The list is typed for Action, so it matches the trackingEvents and followPattern
 * signatures for that action type.
 */
package ch.brironex.tv.player.tracking

import ch.brironex.tv.player.Action
import ch.brironex.tv.player.tracking.TrackingPattern.Builder

object AdTracking {
    val events: List<EventWithTrackingPattern<Action>> = listOf(
            object : EventWithTrackingPattern<Action> {
                // Pause ad tracking is paused and unpaused by the Android lifecycle OnStop and
                // OnResume actions rather than ad playback actions, and only CannotFindAd ends it
                // by exception.
                override val key: TrackingKey = PauseAdTracking
                override val trackingPattern: TrackingPattern<Action> = Builder<Action>()
                        .opensWith(Action.SchedulePauseAd::class.java)
                        .closesWith(Action.ClearPauseAd::class.java)
                        .pausesWith(Action.AndroidLifecycleChange.OnStop::class.java)
                        .unpausesWith(Action.AndroidLifecycleChange.OnResume::class.java)
                        .closesByExceptionWith(Action.CannotFindAd::class.java)
                        .build()
            },
            object : EventWithTrackingPattern<Action> {
                override val key: TrackingKey = ReplayAdTracking
                override val trackingPattern: TrackingPattern<Action> = Builder<Action>()
                        .opensWith(Action.ShowAd.ShowReplayAd::class.java)
                        .closesWithAnyOf(Action.OnAdFinished::class.java,
                                Action.MediaOpeningIntent::class.java,
                                Action.StopKeepAlive::class.java
                        )
                        .pausesWith(Action.AdPlaybackPaused::class.java)
                        .unpausesWith(Action.AdPlaybackResumed::class.java)
                        .closesByExceptionWithAnyOf(Action.CannotFindAd::class.java, Action.CannotPlayAd::class.java)
                        .build()
            },
            object : EventWithTrackingPattern<Action> {
                override val key: TrackingKey = FastForwardAdTracking
                // This differs from replay ad tracking only in that OnAdFinished alone closes it.
                override val trackingPattern: TrackingPattern<Action> = Builder<Action>()
                        .opensWith(Action.ShowAd.ShowFastForwardAd::class.java)
                        .closesWith(Action.OnAdFinished::class.java)
                        .pausesWith(Action.AdPlaybackPaused::class.java)
                        .unpausesWith(Action.AdPlaybackResumed::class.java)
                        .closesByExceptionWithAnyOf(Action.CannotFindAd::class.java, Action.CannotPlayAd::class.java)
                        .build()
            }
    )
}
