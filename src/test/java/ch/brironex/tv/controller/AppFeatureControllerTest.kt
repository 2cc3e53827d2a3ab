/*
 * Drives AppFeatureController, a shared singleton, through feature objects it is given. setUp
 * initialises it with the Robolectric application before every test. Each test then either builds
 * CoreModuleFeatureController over it or hands it its own FeatureSet through register. The tests
 * expect stored options and toggles to read back and to clear. They also expect enabling one
 * version of a feature to turn its siblings off and a disabled parent to switch off its sub
 * features. Last, a RemoteFeature must take its state from the Firebase Remote Config defaults
 * once a fetch completes.
 */
package ch.brironex.tv.controller

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFeatureControllerTest {

    object Reminders : BaseFeature("Reminders", { true })

    object Guide : BaseFeature("Guide", { true }) {
        // Two ad-hoc features share the title Grid and differ only by version, which the second
        // test expects the controller to group under a generated Grid parent. Reminders sits below
        // Guide so that disabling Guide can be seen turning it off.
        override val subFeatures: List<Feature> = listOf(
            Feature.adHoc("Grid", version = "v1") { false },
            Feature.adHoc("Grid", version = "v2") { false },
            Reminders,
        )
    }

    object RemoteAds : BaseFeature("Remote ads", { false }), RemoteFeature<Boolean> {
        override val remoteKey = "ads_enabled"
        override val defaultState = false
    }

    /**
     * Hands the controller an anonymous FeatureSet holding only the given features, so a test sees
     * just the features it declares.
     */
    private fun register(vararg features: Feature) =
        AppFeatureController.initWithFeatures(object : FeatureSet() {
            override val features = features.toSet()
        })

    @Before
    fun setUp() {
        AppFeatureController.initFeatureController(RuntimeEnvironment.getApplication())
    }

    @Test
    fun `a feature and its option are stored and read back`() {
        // Built only for its effect on the controller; the assertions that follow expect
        // PlayerEngine to be off, with option 0, until an option is stored.
        CoreModuleFeatureController(AppFeatureController)
        val engine = CoreFeatureSet.PlayerEngine
        assertFalse(engine.isEnabled())
        assertEquals(0, AppFeatureController.getFeatureOption(engine))

        // Storing an option is expected to turn the feature on as well, and the stored value then
        // indexes featureOptions.
        AppFeatureController.putFeatureOption(engine, CoreFeatureSet.PlayerEngine.Engine.VisualOnPlayer.id)

        assertTrue(engine.isEnabled())
        assertEquals("VisualOn", engine.featureOptions[AppFeatureController.getFeatureOption(engine)])
        val label = AppFeatureController.featureByName("Show Channel Id Label")!!
        assertTrue(AppFeatureController.toggle(label))
        AppFeatureController.clearPreference(label)
        assertFalse(AppFeatureController.isFeaturePreferenceSet(label))
        assertFalse(label.isEnabled())
    }

    @Test
    fun `enabling a version disables the others and a disabled parent disables its sub features`() {
        register(Guide)
        // Destructuring takes the first two matches, so the order of listFeatures decides which
        // one is v1; fewer than two matches would throw here.
        val (v1, v2) = AppFeatureController.listFeatures().filter { it.title == "Grid" && it.version != null }
        AppFeatureController.enableFeature(v1)
        AppFeatureController.enableFeature(v2)

        assertEquals("v2", AppFeatureController.versionOfEnabledFeature(v1))
        // The versions sit below a generated "Grid" parent that is off by default.
        assertFalse(v2.isEnabled())
        AppFeatureController.enableFeature(AppFeatureController.featureByName("Grid")!!)
        assertTrue(v2.isEnabled())
        assertFalse(v1.isEnabled())

        assertTrue(Reminders.isEnabled())
        AppFeatureController.disableFeature(Guide)
        assertFalse(Reminders.isEnabled())
    }

    @Test
    fun `remote features follow the remote config`() {
        register(RemoteAds)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads_enabled" to true))

        // Unconfined starts the fetch on the test thread, and idling the main looper lets the
        // Firebase work posted there finish before await is called.
        val fetched = CoroutineScope(Dispatchers.Unconfined).async { AppFeatureController.fetchRemoteConfig() }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(runBlocking { fetched.await() })
        assertTrue(RemoteAds.isEnabled())
        assertTrue(AppFeatureController.isFeaturePreferenceSetAsRemote(RemoteAds))
    }
}
