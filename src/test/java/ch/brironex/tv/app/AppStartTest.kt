package ch.brironex.tv.app

import android.view.View
import android.widget.EditText
import androidx.navigation.Navigation
import ch.brironex.tv.features.launch.v2.PlayerActivity
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.presentation.R
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The program from its launcher, against the local backend replacement on the ports that the
 * app's settings name; each screen it reaches is left in target/run (picture and texts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestAndroidApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {

    companion object {
        private lateinit var backend: LocalBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = LocalBackend.start(LocalBackend.APP_PORT, LocalBackend.APP_TLS_PORT).apply { trustInThisProcess() }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Test
    fun `starts at the login from the splash and signs in to the profile selector`() {
        val screens = ScreenRecorder(File("target/run"))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        val navigation = Navigation.findNavController(activity, R.id.navHostFragment)

        waitFor("the login form") { reportNetwork(activity); activity.findViewById<EditText>(R.id.input_login_email) }
        screens.capture(activity, "login")
        activity.findViewById<EditText>(R.id.input_login_email).setText(LocalBackend.USERNAME)
        activity.findViewById<EditText>(R.id.input_login_password).setText(LocalBackend.PASSWORD)
        activity.findViewById<View>(R.id.button_login).performClick()

        waitFor("the profile selector") { navigation.currentDestination?.takeIf { it.id == R.id.profileSelectorFragment } }
        assertTrue(screens.capture(activity, "profiles").isNotEmpty())
    }
}
