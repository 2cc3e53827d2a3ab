/*
 * Labels a network by its transport type, or UNKNOWN when none can be found.
 */
package ch.brironex.tv.extension

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.identifyNetworkType(network: Network): String {
    val builder: NetworkCapabilities? = getNetworkCapabilities(network)

    // List order decides ties. For example, a network with both cellular and VPN transports is
    // labelled CELLULAR. Missing capabilities, or no listed transport, give UNKNOWN.
    builder?.let { caps ->
        return listOf(
            NetworkCapabilities.TRANSPORT_CELLULAR to "CELLULAR",
            NetworkCapabilities.TRANSPORT_WIFI to "WIFI",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "BLUETOOTH",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ETHERNET",
            NetworkCapabilities.TRANSPORT_VPN to "VPN",
            NetworkCapabilities.TRANSPORT_WIFI_AWARE to "WIFI_AWARE",
        ).firstOrNull { caps.hasTransport(it.first) }?.second ?: "UNKNOWN"
    } ?: return "UNKNOWN"
}
