/*
 * Holds a state flow of the system's output devices. The flow is seeded at construction and
 * refreshed from the AudioManager whenever a device is added or removed. The no-argument Handler
 * binds callbacks to the constructing thread's Looper, so construction needs a thread that has
 * one.
 */
package ch.brironex.tv.headphones

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioManager.GET_DEVICES_OUTPUTS
import android.os.Handler
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AudioDeviceManagerImpl @Inject constructor(private val audioManager: AudioManager) : AudioDeviceManager {

	/**
	 * Declared before the init block so the flow exists when update runs there.
	 */
	private val _devices = MutableStateFlow(getAudioDevicesInAudioManager())
	override val devices: Flow<List<AudioDevice>>
		get() = _devices

	init {
		audioManager.registerAudioDeviceCallback(object : AudioDeviceCallback() {
			override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
				update()
			}

			override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
				update()
			}
		}, Handler())
		update()
	}

	private fun getAudioDevicesInAudioManager(): List<AudioDevice> =
		audioManager
			.getDevices(GET_DEVICES_OUTPUTS).map {
				AudioDevice(
					identifier = "${it.id} - ${it.productName}",
					type = AudioDeviceType.identify(it),
				)
			}

	private fun update() {
		// AudioDevice is a data class, so a list equal to the current one does not notify
		// collectors.
		_devices.value = getAudioDevicesInAudioManager()
	}
}
