/*
 * Contract for tying a player to a lifecycle owner and emitting actions of type T to a Redux store
 * on lifecycle events.
 */
package ch.brironex.tv.player

import androidx.lifecycle.LifecycleOwner
import org.reduxkotlin.Store

interface LifecyclePlayerAwareness<T> {

    fun attachToLifecycle(lifecycleOwner: LifecycleOwner)
    fun detachFromLifecycle(lifecycleOwner: LifecycleOwner)
    /**
     * Each event argument defaults to null, so callers name only the events they need.
     */
    fun emitActionsWhenLifecycleEvent(
        stateStore: Store<*>,
        onCreate: T? = null,
        onStart: T? = null,
        onResume: T? = null,
        onPause: T? = null,
        onStop: T? = null,
        onDestroy: T? = null
    )
}
