/*
 * Builds the navigation action from the recording section screen to series details, with isPlanned
 * and seriesId packed into a Bundle under those exact keys. The constructor and the action class
 * are private, so the companion function is the only way to create the action.
 */
package ch.brironex.tv.features.recordings

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.brironex.tv.presentation.R

class RecordingSectionFragmentDirections private constructor() {
    private data class ActionRecordingsSectionFragmentToSeriesDetailsFragment(
        val isPlanned: Boolean,
        val seriesId: String = ""
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_recordingsSectionFragment_to_seriesDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // When the caller omits seriesId it defaults to an empty string, so the key is
                // always present in the bundle.
                result.putString("seriesId", this.seriesId)
                result.putBoolean("isPlanned", this.isPlanned)
                return result
            }
    }

    companion object {
        fun actionRecordingsSectionFragmentToSeriesDetailsFragment(
            isPlanned: Boolean,
            seriesId: String = ""
        ): NavDirections =
                ActionRecordingsSectionFragmentToSeriesDetailsFragment(isPlanned, seriesId)
    }
}
