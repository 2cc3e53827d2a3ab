package ch.brironex.tv.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is  *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>?> {
    override fun onChanged(event: Event<out T>?) {
        // Skips a cleared (null) event and content that any observer has already taken.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
