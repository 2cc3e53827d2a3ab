package ch.brironex.tv.features.recordings.dialogs

/**
 * Communication interface between fragments and the [RecordingsDeletionDialog].
 */
interface RecordingsDeletionDialogHost {
    /**
     * will be fired if a recording was deleted
     * @param recordingId the ID of the recording that was deleted before
     */
    fun onItemDeleted(recordingId: String)
}
