/*
 * Maps an optional recording to one of six display states by checking conditions in a fixed order.
 */
package ch.brironex.tv.domain.interactor.recordings.model

import ch.brironex.tv.data.traxis.model.Recording

object RecordingsIndicatorHelper {

    fun getRecordingState(rec: Recording?): RecordingState {

        // The first matching branch wins, so a recording that reports failure is FAILED whatever
        // else it reports. Child recordings are checked for SERIES states before the SINGLE
        // checks, so a completed child recording gives SERIES_COMPLETED. A null or unmatched
        // recording gives NOT_RECORDED.
        return when {
            rec == null -> RecordingState.NOT_RECORDED
            rec.isFailed() -> RecordingState.FAILED
            rec.isPlanned() && rec.isChildRecording -> RecordingState.SERIES_PLANNED
            rec.isCompleted() && rec.isChildRecording -> RecordingState.SERIES_COMPLETED
            rec.isPlanned() -> RecordingState.SINGLE_PLANNED
            rec.isCompleted() -> RecordingState.SINGLE_COMPLETED
            else -> RecordingState.NOT_RECORDED
        }
    }

    enum class RecordingState {
        FAILED,
        SERIES_PLANNED,
        SERIES_COMPLETED,
        SINGLE_PLANNED,
        SINGLE_COMPLETED,
        NOT_RECORDED,
    }
}
