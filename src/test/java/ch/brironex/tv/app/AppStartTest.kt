package ch.brironex.tv.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.brironex.tv.features.launch.v2.PlayerActivity
import ch.brironex.tv.features.onboarding.OnboardingDialogFragment
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.pin.PinGateView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Instant
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The program from its launcher, against the local backend replacement on the ports that the
 * app's settings name; each screen it reaches is left in target/run (picture and texts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestAndroidApplication::class, qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {

    companion object {
        private lateinit var backend: LocalBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = LocalBackend.start(LocalBackend.APP_PORT, LocalBackend.APP_TLS_PORT).apply {
                trustInThisProcess()
                keepCallsOnThisMachine()
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.close()
    }

    @Test
    fun `starts at the login from the splash and signs in through the profile selector, its PIN and the announcement to Live TV and the other tabs`() {
        val screens = ScreenRecorder(File("target/run"))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        val navigation = Navigation.findNavController(activity, R.id.navHostFragment)
        fun <T : Any> waitFor(what: String, condition: () -> T?): T = waitFor(what, 40_000) {
            reportNetwork(activity)
            showFrame(activity)
            condition()
        }

        waitFor("the login form") { activity.findViewById<EditText>(R.id.input_login_email) }
        screens.capture(activity, "login")
        activity.findViewById<EditText>(R.id.input_login_email).setText(LocalBackend.USERNAME)
        activity.findViewById<EditText>(R.id.input_login_password).setText(LocalBackend.PASSWORD)
        activity.findViewById<View>(R.id.button_login).performClick()

        waitFor("the profile selector") { navigation.currentDestination?.takeIf { it.id == R.id.profileSelectorFragment } }
        waitFor("the main profile") { visibleTexts(activity.window.decorView).takeIf { "Anna" in it } }
        screens.capture(activity, "profiles")
        clickText(activity.window.decorView, "Anna")

        val pinGate = waitFor("the PIN gate") { ShadowDialog.getLatestDialog()?.findViewById<PinGateView>(R.id.pin_gate_view)?.takeIf { it.width > 0 } }
        screens.capture(pinGate.rootView, "pin")
        "1234".forEach { digit ->
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            pinGate.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            pinGate.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }

        // The backend has an announcement the profile has not seen. Robolectric's WebView loads no page: the run
        // reports the page loaded, and says "continue" as the page's script does.
        val announcement = waitFor("the announcement") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<WebView>(R.id.onboarding_webview)
                ?.takeIf { shadowOf(it).lastLoadedUrl != null }
        }
        shadowOf(announcement).webViewClient.onPageFinished(announcement, shadowOf(announcement).lastLoadedUrl)
        waitFor("the announcement's page") {
            announcement.takeIf { it.alpha == 1f && it.rootView.findViewById<View>(R.id.loading_indicator).visibility == View.GONE }
        }
        screens.capture(announcement.rootView, "announcement")
        val page = shadowOf(announcement).getJavascriptInterface("Android") as OnboardingDialogFragment
        page.receiveMessage("continue")

        waitFor("the main tabs") { navigation.currentDestination?.takeIf { it.id == R.id.mainTabsFragment } }
        val liveTv = waitFor("Live TV with the backend's channels") {
            visibleTexts(activity.window.decorView).takeIf { "Alpen TV" in it }
        }
        screens.capture(activity, "live-tv")
        val onAir = backend.data.eventAt(backend.data.channel("alpen-tv")!!, Instant.now())!!.programme.title
        assertTrue(liveTv.toString(), onAir in liveTv)

        // The player plays a channel from the start. A tap on another channel's row plays that one: its stream
        // session from the backend and, as the channel plays its own ads, its ad session.
        val rows = activity.findViewById<RecyclerView>(R.id.rv_event_list)
        val kinoPlus = waitFor("the row of Kino Plus with its programme") {
            val name = textView(rows, "Kino Plus") ?: null.also { rows.scrollBy(0, rows.height / 2) }
            // A row takes taps once its programme has arrived.
            name?.let { generateSequence<View>(it) { view -> view.parent as? View }.first { view -> view.parent == rows } }
                ?.findViewById<View>(R.id.view_event)?.takeIf { it.hasOnClickListeners() }
        }
        kinoPlus.performClick()
        waitFor("the channel's stream") { backend.streams.keys.firstOrNull { it.startsWith("stream-kino-plus") } }
        waitFor("its ad session") { backend.adSessions.values.firstOrNull { it.channel.id == "kino-plus" } }
        waitFor("the player") { activity.findViewById<View>(R.id.player_home).takeIf { it.isShown } }
        screens.capture(activity, "playing")

        // The other tabs, as the bottom navigation opens them.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.navigation_menu)
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)
        listOf(
            Triple(R.id.tv_guide_nav_graph, "tv-guide", "Now"),
            Triple(R.id.recording_nav_graph, "recordings", "The Glacier"),
            Triple(R.id.search_nav_graph, "search", "Search for programmes, people, channels"),
            Triple(R.id.more_nav_graph, "settings", "Anna"),
        ).forEachIndexed { index, (tab, name, shows) ->
            tabs.selectedItemId = tab
            waitFor("the $name tab") { pages.takeIf { it.currentItem == index + 1 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
            waitFor("$shows on the $name tab") { visibleTexts(activity.window.decorView).takeIf { shows in it } }
            if (tab == R.id.tv_guide_nav_graph) waitFor("the guide's grid") { activity.findViewById<View>(R.id.epg).takeIf(::drawsSomething) }
            screens.capture(activity, name)
        }
    }

    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether [view] draws more than its background: the guide's grid draws its channels and events itself. */
    private fun drawsSomething(view: View): Boolean {
        if (view.width == 0 || view.height == 0) return false
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return pixels.distinct().size > 2
    }
}
