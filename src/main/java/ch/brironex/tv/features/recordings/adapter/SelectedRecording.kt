/*
 * Pairs a recording item with its mutable list position and selection flag.
 */
package ch.brironex.tv.features.recordings.adapter

data class SelectedRecording(val recordingItem: RecordingItem, var position: Int, var isSelected: Boolean)
