/*
 * Chooses whether RecordingSourceDialog offers deleting recordings or cancelling planned ones.
 */
package ch.brironex.tv.features.recordings.dialogs

enum class SourceDialogScenario {
    Delete,
    Cancel
}
