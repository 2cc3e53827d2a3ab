/*
 * Builds PubSubEvent objects by stamping each AnalyticsEvent with a sequence number from this
 * instance and a snapshot of device context. Construction starts two callbacks: one records the
 * default network type and one stores the Firebase Installations ID. Until either callback
 * delivers a value, events carry "UNKNOWN" in that field. Battery level, username, package name
 * and version code are read fresh on every call.
 */
package ch.brironex.tv.analytics

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.os.BatteryManager

import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.identifyNetworkType
import ch.brironex.tv.utils.versionCode

import com.google.firebase.installations.FirebaseInstallations

import javax.inject.Inject

class PubSubEventFactory @Inject constructor(
    private val permRepository: PermRepository,
    private val connectivityManager: ConnectivityManager,
    private val batteryManager: BatteryManager,
    private val application: Application
) {
    companion object {
        const val TAG = "PubSubEventFactory"
    }

    /**
     * Starts at 0 and is raised before use, so the first event gets 1 and the second gets 2.
     */
    private var eventCounter: Long = 0
    /**
     * Filled when the installation ID task completes, and left null if the task fails.
     */
    private var deviceId: String? = null
    /**
     * Only onAvailable is overridden, so this keeps the last type seen after the network is lost.
     */
    private var currentNetworkType: String? = null

    init {
        listenToNetworkChanges()
        val firebaseInstallations = FirebaseInstallations.getInstance()
        firebaseInstallations.id.addOnCompleteListener { task ->
            deviceId = if (task.isSuccessful) {
                task.result
            } else {
                null
            }
        }
    }

    private fun getCurrentBatteryLevel(): Int {
        // This property reports the remaining charge as a whole-number percentage.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    private fun listenToNetworkChanges() {
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                currentNetworkType = connectivityManager.identifyNetworkType(network)
            }
        })
    }

    fun createPubSubEvent(analyticsEvent: AnalyticsEvent): PubSubEvent {
        eventCounter++

        return PubSubEvent(
            event = analyticsEvent,
            sequenceNumber = eventCounter,
            deviceID = deviceId ?: "UNKNOWN",
            applicationId = application.packageName,
            version = application.versionCode.toString(),
            connectionType = currentNetworkType ?: "UNKNOWN",
            customerID = permRepository.username,
            batteryLevel = getCurrentBatteryLevel()
        )
    }
}
