package ch.brironex.tv.app

import android.net.ConnectivityManager
import android.net.NetworkRequest
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The host's connectivity service as a device's: a callback learns of the network there is when it registers (the
 * player's connection watchdog otherwise takes the first report for a reconnect and opens its stream anew).
 */
@Implements(ConnectivityManager::class)
class DeviceConnectivityManager : ShadowConnectivityManager() {

    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
        super.registerNetworkCallback(request, callback)
        val network = activeNetwork ?: return
        getNetworkCapabilities(network)?.let { callback.onCapabilitiesChanged(network, it) }
    }
}
