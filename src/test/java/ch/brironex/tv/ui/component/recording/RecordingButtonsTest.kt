/*
 * Exercises the round recording button and the player controls as Compose content under
 * Robolectric, inside the app theme. Each test clicks the first clickable node and then moves
 * through the dialogs by their visible texts. The button's callbacks append whatever they receive
 * to one list, so a test checks both which callback fired and with what value by comparing the
 * whole list.
 */
package ch.brironex.tv.ui.component.recording

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.brironex.tv.player.qlplayer.PlayerRecordingState
import ch.brironex.tv.ui.component.player.IdleControlsVisibilityLock
import ch.brironex.tv.ui.component.player.PlayerControls
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
class RecordingButtonsTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Holds both RecordingConfig and DeleteScenario values, hence Any.
     */
    private val actions = mutableListOf<Any>()

    /**
     * Both callbacks feed the same list, so an unexpected extra call would show up in the list
     * comparison.
     */
    private fun show(state: RecordingButtonState) = compose.setContent {
        QuicklineAppTheme {
            RoundRecordingActionButton(
                buttonState = state,
                onCreateRecordingClick = { actions += it },
                onDeleteRecordingClick = { actions += it },
            )
        }
    }

    /**
     * Relies on the round button being the first clickable node in the tree; dialog nodes added
     * later come after it.
     */
    private fun clickButton() = compose.onAllNodes(hasClickAction()).onFirst().performClick()

    @Test
    fun `an idle button opens the creation dialog and records with the default paddings`() {
        show(RecordingButtonState.Idle)
        clickButton()
        compose.onNodeWithText("Record the whole series").assertExists()

        compose.onNodeWithText("Record").performClick()

        // The dialog values are left untouched, so a pre-padding of 2 and a post-padding of 10 are
        // what the dialog uses by default.
        assertEquals(listOf(RecordingConfig(prePaddingValue = 2, postPaddingValue = 10)), actions)
        // Recording closes the dialog.
        compose.onNodeWithText("Record").assertDoesNotExist()
    }

    @Test
    fun `a recorded series can be cancelled as a series after confirming`() {
        show(RecordingButtonState.Recorded(isSeries = true))
        clickButton()

        compose.onNodeWithText("Cancel the series recording").performClick()
        compose.onNodeWithText("Cancel series recording?").assertExists()
        // The deletion is reported only after "Cancel" confirms it, and as the series scenario.
        compose.onNodeWithText("Cancel").performClick()

        assertEquals(listOf(DeleteScenario.Series), actions)
        // The options menu is closed once the deletion is confirmed.
        compose.onNodeWithText("Cancel this recording").assertDoesNotExist()
    }

    @Test
    fun `the player's controls show the event's recording state`() {
        compose.setContent {
            QuicklineAppTheme {
                // The recorded state is handed in through PlayerRecordingState rather than through
                // the round button directly.
                PlayerControls(playerRecordingState = PlayerRecordingState(RecordingButtonState.Recorded(isSeries = false)), lock = IdleControlsVisibilityLock)
            }
        }

        // A substring match, because the description only has to contain "Check Button".
        compose.onNodeWithContentDescription("Check Button", substring = true).assertExists()
    }

    @Test
    fun `a planned single recording offers no series cancellation`() {
        show(RecordingButtonState.Planned(isSeries = false))
        clickButton()

        compose.onNodeWithText("Cancel this recording").assertExists()
        // For a single planned recording, the menu keeps the single cancellation and drops the
        // series one.
        compose.onNodeWithText("Cancel the series recording").assertDoesNotExist()
    }
}
