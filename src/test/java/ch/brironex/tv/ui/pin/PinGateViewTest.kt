/*
 * Drives a PinGateView set up with PIN 1234 in validation mode by sending key events to it. The
 * listener's callbacks are recorded as strings. After each entry the main looper is advanced 300
 * ms, because the check only runs after a delay once every position is filled.
 */
package ch.brironex.tv.ui.pin

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PinGateViewTest {

    private lateinit var view: PinGateView
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = PinGateView(activity).apply {
            setup(PingGateViewConfig(pin = "1234"))
            mode = PinGateView.ValidatorMode.PIN_VALIDATION
            addListener(object : PinGateView.OnPinGateInteraction {
                override fun onPinAttemptSuccessful() { events += "success" }
                override fun onPinAttemptFailed(failedCount: Int) { events += "failed $failedCount" }
            })
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(digits: String) {
        digits.forEach { digit ->
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        // The check starts after a short delay once every position is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun `typing the right PIN is accepted and kept`() {
        type("1234")

        assertEquals(listOf("success"), events)
        // After a successful attempt the PIN stays entered instead of being cleared.
        assertEquals("1234", view.currentPIN)
    }

    @Test
    fun `a wrong PIN is counted and cleared, and a deleted digit can be typed again`() {
        type("1235")
        type("1239")
        // failedCount goes up with each wrong attempt: 1, then 2.
        assertEquals(listOf("failed 1", "failed 2"), events)
        assertEquals("", view.currentPIN)

        type("12")
        // Only ACTION_DOWN is sent for delete, and that alone removes the last digit, turning "12"
        // into "1".
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("1", view.currentPIN)
        type("234")
        // "1" plus "234" makes 1234, so a corrected entry is accepted.
        assertEquals("success", events.last())
    }

    @Test
    fun `a last digit held down until it repeats still makes the PIN`() {
        type("123")
        // Two downs without an up in between act like a key repeat, and the expected outcome is a
        // single success, so the repeat neither adds a fifth digit nor fails the attempt.
        repeat(2) { view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_4)) }
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_4))
        // The idle comes after the final up, since this test does not go through type().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertEquals(listOf("success"), events)
    }
}
