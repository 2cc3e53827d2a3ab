/*
 * Pairs an output's display identifier with its headphone category.
 */
package ch.brironex.tv.headphones

data class AudioDevice(
	val identifier: String,
	val type: AudioDeviceType,
)
