/*
 * Checks QlAudioSubtitlesView on its own. The view is created with callbacks that each append a
 * readable string to picked, then opened with audio and subtitle languages and the current picks.
 * Opening must check the current audio and the "No subtitles" button without invoking any
 * callback. After that, each tap must report exactly one selection, in tap order.
 */
package ch.brironex.tv.player

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.test.core.app.ApplicationProvider
import ch.brironex.tv.player.audiosubtitles.QlAudioSubtitlesView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QlAudioSubtitlesViewTest {

    private val german = Language("de", "Deutsch")
    private val english = Language("en", "English")
    private val picked = mutableListOf<Any>()

    private val view = QlAudioSubtitlesView(ApplicationProvider.getApplicationContext()).apply {
        create(
            onAudioLanguageSelected = { picked += "audio ${it.code}" },
            onSubtitlesLanguageSelected = { picked += "subtitle ${it.code}" },
            onSubtitlesDisabled = { picked += "subtitles off" },
        )
    }

    /**
     * Finds a radio button by its visible label; first throws if none matches, which fails the
     * test.
     */
    private fun RadioGroup.button(label: String) =
        (0 until childCount).map { getChildAt(it) as RadioButton }.first { it.text.toString() == label }

    @Test
    fun `opening checks the current tracks without reporting them, a tap reports the new one`() {
        // The null subtitle selection is expected to show as the checked "No subtitles" button.
        view.open(subtitles = listOf(english), audios = listOf(german, english), subtitleSelected = null, audioSelected = german)
        val audioGroup = view.findViewById<RadioGroup>(R.id.audio_radio_group)
        val subtitleGroup = view.findViewById<RadioGroup>(R.id.subtitle_radio_group)

        assertEquals(audioGroup.button("Deutsch").id, audioGroup.checkedRadioButtonId)
        assertEquals(subtitleGroup.button("No subtitles").id, subtitleGroup.checkedRadioButtonId)
        assertEquals(emptyList<Any>(), picked)

        audioGroup.button("English").performClick()
        subtitleGroup.button("English").performClick()

        assertEquals(listOf("audio en", "subtitle en"), picked)
    }
}
