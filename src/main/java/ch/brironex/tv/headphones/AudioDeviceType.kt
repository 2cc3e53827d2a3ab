/*
 * Maps platform AudioDeviceInfo type codes to headphone categories. identify returns the first
 * category whose list holds the device's type and falls back to Other for unlisted types such as a
 * built-in speaker.
 */
package ch.brironex.tv.headphones

import android.media.AudioDeviceInfo

enum class AudioDeviceType(val systemIdentifiers: List<Int>) {
	WiredHeadphones(listOf(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET)),
	BluetoothHeadphones(listOf(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)),
	Other(emptyList()),
	;

	companion object {
		@JvmStatic
		fun identify(deviceInfo: AudioDeviceInfo): AudioDeviceType =
			values().firstOrNull { it.systemIdentifiers.contains(deviceInfo.type) } ?: Other
	}
}
