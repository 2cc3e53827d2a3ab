/*
 * Turns device-list updates into headphone events by comparing the previous and current lists from
 * trailingPair. It emits only when headphone presence flips: a Bluetooth A2DP output replaced by a
 * speaker alone gives HeadphonesLost. Swapping wired for Bluetooth headphones gives nothing.
 */
package ch.brironex.tv.headphones

import ch.brironex.tv.trailingPair
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class AudioOutputDetectorImpl @Inject constructor(private val audioDeviceManager: AudioDeviceManager) : AudioOutputDetector {
	override val onAudioOutputAvailabilityChanged: Flow<AudioOutputEvent>
		get() = audioDeviceManager.devices
			.trailingPair()
			.mapNotNull { (previous, current) ->
				when {
					previous.containsHeadphones() && !current.containsHeadphones() -> AudioOutputEvent.HeadphonesLost
					!previous.containsHeadphones() && current.containsHeadphones() -> AudioOutputEvent.HeadphonesActivated
					else -> null
				}
			}

	private fun List<AudioDevice>.containsHeadphones() =
		any { it.type == AudioDeviceType.WiredHeadphones || it.type == AudioDeviceType.BluetoothHeadphones }
}
