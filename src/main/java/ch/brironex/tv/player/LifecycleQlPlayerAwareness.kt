/*
 * Forwards Android lifecycle events to a Redux store as actions that the caller picks.
 * emitActionsWhenLifecycleEvent stores the store and fills a map from event to action.
 * attachToLifecycle then registers one shared observer, and each annotated callback on it routes
 * its event through onObserved, which dispatches the mapped action if there is one. The store is
 * only read when a mapping exists, and mappings only appear after the store is set. So events that
 * arrive before registration do nothing, and the lateinit store is never touched early.
 */
package ch.brironex.tv.player

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import org.reduxkotlin.Store

/**
 * Implementation of [LifecyclePlayerAwareness] consisting of
 * [attachToLifecycle], [detachFromLifecycle] with lifecycleOwner as params.
 *
 * Actions registered through [emitActionsWhenLifecycleEvent] are dispatched on the store
 * when the matching lifecycle event is observed.
 */
class LifecycleQlPlayerAwareness<T> :
    LifecyclePlayerAwareness<T> {
    /**
     * Set on each emitActionsWhenLifecycleEvent call, so the latest store receives every later
     * dispatch, including actions mapped by earlier calls.
     */
    private lateinit var store: Store<*>
    /**
     * Entries are only added or overwritten, never removed. Passing null for an event on a later
     * call keeps that event's earlier action.
     */
    private val mapping = mutableMapOf<Event, T>()

    /**
     * A single instance is kept so that detachFromLifecycle can remove exactly the observer that
     * attachToLifecycle added.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Event.ON_RESUME)
        fun onResumed() = onObserved(Event.ON_RESUME)

        @OnLifecycleEvent(Event.ON_PAUSE)
        fun onPaused() = onObserved(Event.ON_PAUSE)

        @OnLifecycleEvent(Event.ON_START)
        fun onStart() = onObserved(Event.ON_START)

        @OnLifecycleEvent(Event.ON_CREATE)
        fun onCreate() = onObserved(Event.ON_CREATE)

        @OnLifecycleEvent(Event.ON_DESTROY)
        fun onDestroy() = onObserved(Event.ON_DESTROY)

        @OnLifecycleEvent(Event.ON_STOP)
        fun onStop() = onObserved(Event.ON_STOP)
    }

    /**
     * Events with no mapped action are ignored.
     */
    private fun onObserved(event: Event) {
        mapping[event]?.let { store.dispatch(it) }
    }

    override fun attachToLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    override fun detachFromLifecycle(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

    override fun emitActionsWhenLifecycleEvent(
        stateStore: Store<*>,
        onCreate: T?,
        onStart: T?,
        onResume: T?,
        onPause: T?,
        onStop: T?,
        onDestroy: T?,
    ) {
        store = stateStore
        // Only non-null actions are stored. For example, passing only onResume and onPause leaves
        // the other four events unmapped.
        listOf(
            ON_RESUME to onResume,
            ON_PAUSE to onPause,
            ON_START to onStart,
            ON_CREATE to onCreate,
            ON_DESTROY to onDestroy,
            ON_STOP to onStop,
        ).forEach { (event, action) -> action?.let { mapping.put(event, action) } }
    }
}
