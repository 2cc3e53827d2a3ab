/*
 * Contract for reading, observing and temporarily overriding a device ID.
 */
package ch.brironex.tv.data.interceptor

import kotlinx.coroutines.flow.StateFlow

interface DeviceIDProvider {
    val deviceID: String
    val deviceId: StateFlow<String>
    val isSpoofed: Boolean
    fun spoofDeviceID(deviceID: String)
    fun stopSpoofing()
}
