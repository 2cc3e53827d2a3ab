/*
 * Headphone availability transitions reported by the output detector.
 */
package ch.brironex.tv.headphones

enum class AudioOutputEvent {
	HeadphonesActivated,
	HeadphonesLost
}
