/*
 * Shows the language picker as a bottom sheet whose Compose content renders
 * QlLanguagePickerSheetUI from the view model's state flow, recomposing whenever that state
 * changes.
 */
package ch.brironex.tv.player

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import ch.brironex.tv.player.qlplayer.QlLanguagePickerViewModel
import ch.brironex.tv.presentation.platform.QlBottomSheetFragment

class QlLanguagePickerSheet : QlBottomSheetFragment() {

    /**
     * Scoped to the activity, so the sheet shares this view model with its host activity and that
     * activity's other fragments.
     */
    private val pickerViewModel: QlLanguagePickerViewModel by activityViewModels { defaultViewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
    }

    @Composable
    override fun composableContentCreation() {
        val state by pickerViewModel.state.collectAsState()

        QlLanguagePickerSheetUI(state, pickerViewModel)
    }
}
