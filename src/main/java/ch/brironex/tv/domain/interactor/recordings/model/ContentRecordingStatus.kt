/*
 * Wraps an optional recording indicator, and turns the sentinel indicator into the shared NoStatus
 * whose indicator is null.
 */
package ch.brironex.tv.domain.interactor.recordings.model

data class ContentRecordingStatus(val recordingIndicator: RecordingIndicator?) {

    companion object {
        val NoStatus = ContentRecordingStatus(null)
        fun fromIndicator(indicator: RecordingIndicator): ContentRecordingStatus {
            // An indicator whose id is NO_INDICATOR is dropped, so callers get NoStatus instead of
            // a status holding it.
            return if (indicator.id != "NO_INDICATOR") {
                ContentRecordingStatus(indicator)
            } else NoStatus
        }
    }
}
