/*
 * Builds the two navigation actions that leave the recordings screen. One goes to series details
 * with isPlanned and seriesId; the other goes to a recording section and carries a RecType. Each
 * action is a private data class that exposes its action id and builds a new Bundle each time
 * arguments is read. The companion functions are the only entry points. The "sectionType" key
 * written here is the one RecordingSectionFragmentArgs.fromBundle reads, so the two must change
 * together.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R
import java.io.Serializable

class RecordingsFragmentDirections private constructor() {
    private data class ActionRecordingsFragmentToSeriesDetailsFragment(
        val isPlanned: Boolean,
        val seriesId: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_RecordingsFragment_to_seriesDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An omitted seriesId is still written as an empty string, so the receiving screen
                // finds the key rather than a missing argument.
                result.putString("seriesId", this.seriesId)
                result.putBoolean("isPlanned", this.isPlanned)
                return result
            }
    }

    private data class ActionRecordingsFragmentToRecordingsSectionFragment(
        val sectionType: RecType
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_recordingsFragment_to_recordingsSectionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks Parcelable before Serializable, in the same order as
                // RecordingSectionFragmentArgs.toBundle, so both produce the same bundle shape for
                // a given RecType.
                if (Parcelable::class.java.isAssignableFrom(RecType::class.java)) {
                    result.putParcelable("sectionType", this.sectionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RecType::class.java)) {
                    result.putSerializable("sectionType", this.sectionType as Serializable)
                } else {
                    // The exception is thrown when arguments is read, not when the action is
                    // created, so an unsupported RecType shows up only when the navigation runs.
                    throw UnsupportedOperationException(RecType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionRecordingsFragmentToSeriesDetailsFragment(
            isPlanned: Boolean,
            seriesId: String = ""
        ): NavDirections =
                ActionRecordingsFragmentToSeriesDetailsFragment(isPlanned, seriesId)

        fun actionRecordingsFragmentToRecordingsSectionFragment(sectionType: RecType):
                NavDirections = ActionRecordingsFragmentToRecordingsSectionFragment(sectionType)
    }
}
