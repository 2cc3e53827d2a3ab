/*
 * Tracks which networks offer internet without a VPN transport and exposes the result as flows. A
 * network callback, registered at construction, keeps one active flag per network in
 * networkStatus, keyed by networkHandle. Each change calls populate, which writes the active count
 * and the set of transport types into two state flows. hasActiveNetwork and
 * notifyWhenInternetReconnected derive connection events from the count.
 * isInternetConnectionActive and isUsingVPN ask the ConnectivityManager directly. stopNotifying
 * unregisters the callback, after which both flows keep their last values.
 */
package ch.brironex.tv.data.media.updated

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.trailingPair
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SimpleConnectionWatchdog @Inject constructor(
    private val connectivityManager: ConnectivityManager
) : ConnectionWatchdog {
    /**
     * Number of networks whose flag in networkStatus is true; zero means no non-VPN internet.
     */
    private val activeNetworkCount = MutableStateFlow(0)
    private val activeNetworkTypes = MutableStateFlow<Set<NetworkType>>(emptySet())
    /**
     * Maps a networkHandle to whether that network has internet and no VPN transport. Entries are
     * removed only in onLost.
     */
    private val networkStatus = mutableMapOf<Long, Boolean>()

    private val connectivityListener: ConnectivityManager.NetworkCallback by lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onLost(network: Network) {
                networkStatus.remove(network.networkHandle)
                populate()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                val key = network.networkHandle
                val isActive = networkCapabilities.isNonVpnInternetAccessNetwork()
                // Only a new network or a changed flag calls populate, so repeated capability
                // updates with the same outcome cost nothing.
                if (networkStatus.containsKey(key)) {
                    if (networkStatus[key] != isActive) {
                        networkStatus[key] = isActive
                        populate()
                    }
                } else {
                    networkStatus[key] = isActive
                    populate()
                }
            }
        }
    }

    init {
        registerListener()
    }

    override val activeNetworks: Flow<Set<NetworkType>>
        get() = activeNetworkTypes.asStateFlow()

    override fun hasActiveNetwork(): Flow<Boolean> {
        // A false value reaches collectors only after the delay, and the delay also holds back any
        // later values. conflate gives a slow collector only the latest value, and
        // distinctUntilChanged drops repeats.
        return activeNetworkCount.map { it > 0 }.onEach {
            // Hold back a lost connection for a while before passing it on
            if (it.not()) {
                delay(WAIT_FOR_RECONNECT_MILLIS)
            }
        }.conflate().distinctUntilChanged()
    }

    override fun isInternetConnectionActive(): Boolean {
        return connectivityManager.allNetworks
            .mapNotNull(connectivityManager::getNetworkCapabilities)
            .any { it.isNonVpnInternetAccessNetwork() }
    }

    private fun populate() {
        // For example, Wi-Fi flagged true and cellular flagged false gives a count of 1.
        activeNetworkCount.value = networkStatus.count { it.value }
        // Types are taken from every network the manager reports, whatever its flag, so this set
        // can differ from the networks counted above.
        activeNetworkTypes.value = connectivityManager.allNetworks
            .mapNotNull(connectivityManager::getNetworkCapabilities)
            .map {
                // The first matching branch wins, so a network with both cellular and Wi-Fi
                // transports counts as Cellular.
                when {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.Cellular
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.Wifi
                    else -> NetworkType.Other
                }
            }
            .toSet()
    }

    private fun NetworkCapabilities.isNonVpnInternetAccessNetwork(): Boolean {
        return hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && hasTransport(NetworkCapabilities.TRANSPORT_VPN).not()
    }

    private fun registerListener() {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(), connectivityListener
        )
    }

    private fun unregisterListener() {
        connectivityManager.unregisterNetworkCallback(connectivityListener)
    }

    override fun notifyWhenInternetReconnected(connectionAwareLifecycleOwner: ConnectionAwareLifecycleOwner) {
        // Collection runs only while the owner is resumed and is suspended otherwise.
        connectionAwareLifecycleOwner.lifecycleScope.launchWhenResumed {
            activeNetworkCount.map { it > 0 }
                .distinctUntilChanged()
                .collect {
                    connectionAwareLifecycleOwner.onInternetConnectivityChanged(it)
                }
        }
        connectionAwareLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Calls onReconnectedToInternet when a pair ends in true and did not start with true,
            // which includes an old value of null.
            activeNetworkCount.map { it > 0 }.trailingPair()
                .distinctUntilChanged()
                .collect { (old, new) ->
                    if ((old == true).not() && (new == true)) {
                        connectionAwareLifecycleOwner.onReconnectedToInternet()
                    }
                }
        }
    }

    override fun stopNotifying() {
        unregisterListener()
    }

    override fun isUsingVPN(): Boolean {
        return connectivityManager.allNetworks
            .mapNotNull(connectivityManager::getNetworkCapabilities)
            .any { it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) }
    }

    companion object {
        const val TAG = "ConnWatchdog"
        /**
         * How long hasActiveNetwork waits before passing on a lost connection.
         */
        const val WAIT_FOR_RECONNECT_MILLIS = 10_000L
    }
}
