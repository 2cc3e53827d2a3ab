/*
 * Contract for observing network availability as flows, querying VPN and internet state, and
 * notifying a lifecycle owner when the internet comes back.
 */
package ch.brironex.tv.data.media.updated

import kotlinx.coroutines.flow.Flow

interface ConnectionWatchdog {

    val activeNetworks: Flow<Set<NetworkType>>

    fun hasActiveNetwork(): Flow<Boolean>

    fun notifyWhenInternetReconnected(owner: ConnectionAwareLifecycleOwner)

    fun stopNotifying()

    fun isUsingVPN(): Boolean

    fun isInternetConnectionActive(): Boolean
}
