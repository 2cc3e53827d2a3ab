/*
 * Exposes the available audio output devices as a flow of lists.
 */
package ch.brironex.tv.headphones

import kotlinx.coroutines.flow.Flow

interface AudioDeviceManager {
	val devices: Flow<List<AudioDevice>>
}
