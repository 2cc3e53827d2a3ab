package ch.brironex.tv.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Used as a wrapper for data that is exposed via a LiveData or Flow
 * that represents an event.
 */
class Event<out T>(private val content: T) {

    /**
     * Only the first call to getContentIfNotHandled returns the content; every later call returns
     * null.
     */
    private var hasBeenHandled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}

/**
 * Utility function to clear event from a MutableLiveData
 */
fun <T> MutableLiveData<Event<T>>.clear() {
    // postValue delivers null on the main thread later; observers such as EventObserver skip a
    // null event.
    postValue(null)
}

/**
 * Utility function to clear event from a LiveData
 */
fun <T> LiveData<Event<T>>.clear(): Unit? {
    // Returns null without clearing when this LiveData is not a MutableLiveData.
    return (this as? MutableLiveData<Event<T>>)?.clear()
}
