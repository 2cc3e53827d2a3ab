package ch.brironex.tv.data.media.updated

import androidx.lifecycle.LifecycleOwner

/**
 * Callbacks for connectivity changes; the default implementations do nothing.
 */
interface ConnectionAwareLifecycleOwner: LifecycleOwner {
    /**
     * Both callbacks are optional, so implementers override only what they need.
     */
    fun onInternetConnectivityChanged(hasActiveConnection: Boolean){}
    fun onReconnectedToInternet(){}
}
