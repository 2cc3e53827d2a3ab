/*
 * Runs QlPlayerControlView inside a host fragment under Robolectric's paused looper, connected to
 * a QlPlayer. The player is built on a real ExoPlayerBridge and a single QlPlayerMiddleWare. The
 * stream broker and channel repository are dynamic proxies that answer null to every call, and the
 * connection watchdog always reports an active connection. With the looper paused, posted work and
 * delays advance only through idle(seconds), so each test steps through the auto-hide delay in
 * fixed amounts. Setup attaches the host, connects the controls and idles one second; teardown
 * disconnects the controls, releases the player, suspends the bridge and cancels the scope.
 */
package ch.brironex.tv.player

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ch.brironex.tv.data.media.updated.ConnectionAwareLifecycleOwner
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.media.updated.NetworkType
import ch.brironex.tv.data.repository.ChannelRepository
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.squareup.picasso.Picasso
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The classic player controls connected to the player store (with its QlPlayerMiddleWare, which
 * hides the controls after the auto-hide delay) and the real ExoPlayer bridge, in a host fragment.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QlPlayerControlViewTest {

    /**
     * Implements the control contract by recording each callback as a word in requests, so tests
     * can assert what the controls asked of the host. Its view is the control view itself.
     */
    class Host : Fragment(), QlPlayerControlContract {
        val requests = mutableListOf<String>()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            QlPlayerControlView(inflater.context)
        override fun onRequestedRecording() { requests += "record" }
        override fun onPauseAdImageLoadingFailed() { requests += "pause ad failed" }
    }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the rest of the player's work.
     * Dispatchers.Main runs on the paused main looper, so this work moves only when the test
     * idles.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val bridge = ExoPlayerBridge(
        context, { DefaultDataSource.Factory(context) }, DefaultRenderersFactory(context),
        QlLanguageFactory(PhraseLanguageCodeDictionary(context)),
    )
    private val logger = AndroidLogger
    private val timeProvider = object : TimeProvider {
        override val currentTime get() = System.currentTimeMillis()
    }
    /**
     * Reports no network types but an active internet connection, and accepts reconnect
     * registrations without ever firing them.
     */
    private val watchdog = object : ConnectionWatchdog {
        override val activeNetworks: Flow<Set<NetworkType>> = flowOf(emptySet())
        override fun hasActiveNetwork(): Flow<Boolean> = flowOf(true)
        override fun notifyWhenInternetReconnected(owner: ConnectionAwareLifecycleOwner) {}
        override fun stopNotifying() {}
        override fun isUsingVPN() = false
        override fun isInternetConnectionActive() = true
    }

    /** Stream sessions and channels are not on the path of these tests. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> notOnPath(type: Class<T>) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    private val player = QlPlayer(
        bridge = bridge,
        logger = logger,
        coroutineScope = scope,
        timeProvider = timeProvider,
        middlewares = setOf(
            QlPlayerMiddleWare(notOnPath(StreamBroker::class.java), timeProvider, scope, watchdog, null, notOnPath(ChannelRepository::class.java)),
        ),
        addons = emptySet(),
    )
    private val host = Host()
    private lateinit var controls: QlPlayerControlView

    private val mainControls get() = controls.findViewById<View>(R.id.ql_player_main_controls)

    private fun tapPlayer() = controls.findViewById<View>(R.id.ql_player_controls_root).performClick()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS)

    @Before
    fun connectControls() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        controls = host.requireView() as QlPlayerControlView
        // The one-second idle after connecting lets the initial state settle; the controls start
        // hidden, as the first test asserts.
        controls.connect(qlPlayer = player, fragment = host, isCompactModeActive = true, picasso = Picasso.Builder(context).build())
        idle(1)
    }

    @After
    fun tearDown() {
        controls.disconnect()
        player.release()
        bridge.suspend()
        scope.cancel()
    }

    @Test
    fun `a tap on the player shows the controls and another tap hides them`() {
        // Before any tap the main controls must be hidden, and each tap toggles them once the
        // looper has run for a second.
        assertFalse(mainControls.isVisible)

        tapPlayer()
        idle(1)
        assertTrue(mainControls.isVisible)

        tapPlayer()
        idle(1)
        assertFalse(mainControls.isVisible)
    }

    @Test
    fun `the controls hide after the auto-hide delay unless they are locked`() {
        tapPlayer()
        // Locking right after the tap means the auto-hide must not fire during the ten seconds
        // that follow. Three seconds after unlocking, the controls must be hidden.
        player.setControlsLock(true)
        idle(10)
        assertTrue(mainControls.isVisible)

        player.setControlsLock(false)
        idle(3)
        assertFalse(mainControls.isVisible)
    }

    @Test
    fun `the record button asks the host to record`() {
        // The controls are never shown first: performClick calls the listener whatever the view's
        // visibility, so the host must still receive exactly one record request.
        controls.findViewById<View>(R.id.record_button).performClick()

        assertEquals(listOf("record"), host.requests)
    }
}
