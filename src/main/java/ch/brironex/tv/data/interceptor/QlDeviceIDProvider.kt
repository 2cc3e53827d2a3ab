/*
 * Singleton device-ID source that prefers a spoofed ID over the one in CoreModuleDeviceIDHolder,
 * or gives an empty string if neither exists; starting or stopping spoofing pushes the resulting
 * ID into a StateFlow.
 */
package ch.brironex.tv.data.interceptor

import ch.brironex.tv.data.utils.CoreModuleDeviceIDHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object QlDeviceIDProvider : DeviceIDProvider {
    private var spoofedID: String? = null
    /**
     * Seeded once at object init, while spoofedID is still null, so the flow starts with the
     * holder's ID.
     */
    private val deviceIdValue = MutableStateFlow(deviceID)

    override val deviceID: String
        get() = spoofedID ?: CoreModuleDeviceIDHolder.id.orEmpty()

    override fun spoofDeviceID(deviceID: String) {
        spoofedID = deviceID
        deviceIdValue.tryEmit(this.deviceID)
    }

    override fun stopSpoofing() {
        spoofedID = null
        deviceIdValue.tryEmit(deviceID)
    }

    override val isSpoofed: Boolean
        get() = spoofedID != null

    override val deviceId: StateFlow<String>
        get() = deviceIdValue.asStateFlow()
}
