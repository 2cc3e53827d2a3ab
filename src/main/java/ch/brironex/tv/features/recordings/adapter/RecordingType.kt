/*
 * Tells single from series recordings; the adapter uses the ordinals as view types.
 */
package ch.brironex.tv.features.recordings.adapter

enum class RecordingType {
    Single,
    Series
}
