/*
 * Exposes a stream of headphone connect and disconnect events.
 */
package ch.brironex.tv.headphones

import kotlinx.coroutines.flow.Flow

interface AudioOutputDetector {
	val onAudioOutputAvailabilityChanged: Flow<AudioOutputEvent>
}
