/*
 * Checks the login screen's input validation under Robolectric with the test application's
 * component. LoginFragment is added to a bare AppCompatActivity, an empty user name and a password
 * are entered and the login button is clicked. The error label must then show the string resource
 * for a missing user name or password.
 */
package ch.brironex.tv.features.user

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ch.brironex.tv.app.TestAndroidApplication
import ch.brironex.tv.presentation.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The login screen in an activity, with the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestAndroidApplication::class)
class LoginFragmentTest {

    @Test
    fun `an empty user name is refused with an inline error`() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment()
        // commitNow attaches the fragment synchronously, and idling the main looper runs any view
        // setup it posted before the views are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val view = fragment.requireView()

        view.findViewById<TextInputEditText>(R.id.input_login_email).setText("")
        view.findViewById<TextInputEditText>(R.id.input_login_password).setText("secret")
        view.findViewById<android.view.View>(R.id.button_login).performClick()
        // Work triggered by the click may be posted to the main looper, so the looper is idled
        // before the error text is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            activity.getString(R.string.failure_authentication_missing_username_password),
            view.findViewById<TextView>(R.id.login_error).text.toString(),
        )
    }
}
