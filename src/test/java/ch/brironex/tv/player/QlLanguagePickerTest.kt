/*
 * Tests QlLanguagePickerViewModel through its Compose sheet. The view model is initialised with
 * German and English audio and French plus Language.NONE as subtitles. The sheet is rendered in
 * the app theme, and clicks on nodes found by their label are checked against the pickedAudio and
 * pickedSubtitles flows. The last test calls the view model directly: an audio language outside
 * the offered set must leave German as the pick.
 */
package ch.brironex.tv.player

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import ch.brironex.tv.player.qlplayer.LanguageConfig
import ch.brironex.tv.player.qlplayer.QlLanguagePickerViewModel
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QlLanguagePickerTest {

    @get:Rule
    val compose = createComposeRule()

    private val german = Language("de", "Deutsch")
    private val english = Language("en", "English")
    private val french = Language("fr", "Français")

    private val viewModel = QlLanguagePickerViewModel().apply {
        // German is the audio pick the tests start from, and no subtitle is picked at first.
        init(LanguageConfig(setOf(german, english), german, setOf(french, Language.NONE), null))
    }

    private fun showSheet() = compose.setContent {
        QuicklineAppTheme {
            // Collecting state inside the composition recomposes the sheet on every state change
            // of the view model.
            val state by viewModel.state.collectAsState()
            QlLanguagePickerSheetUI(state, viewModel)
        }
    }

    @Test
    fun `picking an audio track in the sheet hands it to the player`() {
        showSheet()

        compose.onNodeWithText("English").performClick()

        // first() returns the flow's current value once the click has been handled.
        assertEquals(english, runBlocking { viewModel.pickedAudio.first() })
    }

    @Test
    fun `picking a subtitle and then none turns subtitles on and off`() {
        showSheet()

        compose.onNodeWithText("Français").performClick()
        assertEquals(french, runBlocking { viewModel.pickedSubtitles.first() })

        // "None" is how the sheet labels Language.NONE; picking it must make pickedSubtitles null,
        // which turns subtitles off.
        compose.onNodeWithText("None").performClick()
        assertNull(runBlocking { viewModel.pickedSubtitles.first() })
    }

    @Test
    fun `a language the stream does not offer is ignored`() {
        viewModel.onAudioSelected(french)

        assertEquals(german, runBlocking { viewModel.pickedAudio.first() })
    }
}
