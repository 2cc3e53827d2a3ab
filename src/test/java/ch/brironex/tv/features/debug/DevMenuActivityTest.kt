/*
 * Launches DevMenuActivity in Compose under Robolectric with a minimal application. It checks that
 * the menu writes to AppFeatureController, the store that the stub interceptor and the user agent
 * read. App initialises the controller in onCreate, and the test instance then registers the core
 * and app feature sets on it. One test turns on the forced update stub and sends a request through
 * the interceptor; the other picks the VisualOn engine and builds a user agent.
 */
package ch.brironex.tv.features.debug

import android.app.Application
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import ch.brironex.tv.ApplicationWithApplicationComponent
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.CoreFeatureSet.PlayerEngine.Engine
import ch.brironex.tv.controller.CoreModuleFeatureController
import ch.brironex.tv.data.onboarding.AppVersionProvider
import ch.brironex.tv.data.utils.UserAgentUtilImpl
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.features.controller.AppModuleFeatureController
import ch.brironex.tv.features.controller.StubsFeatureSet
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The developer menu sets the feature flags that the app reads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DevMenuActivityTest.App::class)
class DevMenuActivityTest {

    /** The menu injects nothing: a component that answers every call with nothing is enough here. */
    class App : Application(), ApplicationWithApplicationComponent {
        override val applicationComponent = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(ApplicationComponent::class.java)
        ) { _, _, _ -> null } as ApplicationComponent

        override fun onCreate() {
            super.onCreate()
            // This runs in onCreate, so the controller is ready before the activity reads any
            // feature.
            AppFeatureController.initFeatureController(this)
        }
    }

    // Registers the app's feature sets, as the application does at start.
    private val featureController = AppModuleFeatureController(AppFeatureController)
        .also { CoreModuleFeatureController(AppFeatureController) }

    /**
     * Starts DevMenuActivity before each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<DevMenuActivity>()

    @Test
    fun `switching on the forced update stub in the menu makes the app's calls answer that an update is needed`() {
        // The client's only interceptor is the feature controller's stub interceptor, which
        // answers according to the flags the menu has just set.
        val client = OkHttpClient.Builder().addInterceptor(featureController.stubOkHttpInterceptor).build()
        val feature = StubsFeatureSet.ForceUpdateStubFeature

        // The row may lie below the fold, so the scrollable list is first scrolled to the
        // feature's name.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(feature.id))
        // The switch of a row is the one beside the feature's name.
        val row = compose.onNodeWithText(feature.id).fetchSemanticsNode().boundsInRoot
        // This matches a toggleable node whose vertical centre lies within the bounds of the name;
        // the name node itself is not the switch.
        compose.onNode(isToggleable() and SemanticsMatcher("in the row of ${feature.id}") { it.boundsInRoot.center.y in row.top..row.bottom })
            .performClick()
        // With the stub on, the expected answer is 426, HTTP's Upgrade Required; use closes the
        // response.
        val code = client.newCall(Request.Builder().url("http://content.tvprovider.example/v1/media").build()).execute().use { it.code }

        assertEquals(426, code)
    }

    @Test
    fun `choosing the VisualOn engine in the menu gives the app's player and user agent that engine`() {
        val feature = CoreFeatureSet.PlayerEngine
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(feature.id))
        // Clicking the entry that shows the current engine, ExoPlayer, switches it, after which
        // the entry reads VisualOn.
        compose.onNodeWithText("ExoPlayer").performClick()
        compose.onNodeWithText("VisualOn").assertExists()

        // The option is stored as the engine's id.
        assertEquals(Engine.VisualOnPlayer.id, AppFeatureController.getFeatureOption(feature))
        // The user agent is read from the same controller, with the app version fixed at 1.
        val userAgent = UserAgentUtilImpl(AppFeatureController, object : AppVersionProvider {
            override fun getAppVersion() = "1"
        }).userAgent
        // The user agent is expected to carry the OSMP+ marker for VisualOn; on failure, the
        // message shows the whole string.
        assertTrue(userAgent, "OSMP+" in userAgent)
    }
}
