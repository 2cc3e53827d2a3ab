package ch.brironex.tv.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.features.debug.DevMenuActivity
import ch.brironex.tv.features.launch.v2.PlayerActivity
import ch.brironex.tv.features.onboarding.OnboardingDialogFragment
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.player.qlplayer.QlPlayerFragment
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.pin.PinGateView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.lang.management.ManagementFactory
import java.time.Instant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
@Config(application = TestAndroidApplication::class, qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = [DeviceConnectivityManager::class])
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
        val controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        val activity = controller.get()
        val navigation = Navigation.findNavController(activity, R.id.navHostFragment)
        fun <T : Any> waitFor(what: String, condition: () -> T?): T = activity.await(what, condition)

        // The first launch greets the user over the login form; OK closes the greeting.
        val welcome = waitFor("the welcome dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.bt_ok_welcome)?.takeIf { it.width > 0 }
        }
        screens.capture(welcome.rootView, "welcome")
        touch(welcome)
        waitFor("the login form") { activity.findViewById<EditText>(R.id.input_login_email)?.takeIf { it.isShown && ShadowDialog.getLatestDialog()?.isShowing != true } }
        screens.capture(activity, "login")
        listOf(R.id.input_login_email to LocalBackend.USERNAME, R.id.input_login_password to LocalBackend.PASSWORD).forEach { (field, text) ->
            activity.findViewById<EditText>(field).also { touch(it) }.text.append(text)
        }
        touch(activity.findViewById(R.id.button_login))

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
        val onAir = backend.data.eventAt(backend.data.channel("alpen-tv")!!, Instant.now())!!.programme.title
        waitFor("Live TV with the backend's channels and their programmes") {
            visibleTexts(activity.window.decorView).takeIf { "Alpen TV" in it && onAir in it }
        }
        screens.capture(activity, "live-tv")
        // The player starts the first channel muted and says so over the picture: a touch there turns the sound on.
        touch(waitFor("tap to unmute") { activity.findViewById<View>(R.id.tap_to_unmute_overlay).takeIf { it.isShown } })
        waitFor("the sound on") {
            player(activity)?.state?.takeIf { !it.isMuted }
        }

        // A tap on another channel's row plays that one: its stream
        // session from the backend and, as the channel plays its own ads, its ad session.
        val rows = activity.findViewById<RecyclerView>(R.id.rv_event_list)
        val kinoPlus = waitFor("the row of Kino Plus with its programme") {
            row(rows, "Kino Plus") ?: null.also { if (textView(rows, "Kino Plus") == null) rows.scrollBy(0, rows.height / 2) }
        }
        screens.capture(activity, "live-tv-rows")
        touch(kinoPlus)
        waitFor("the channel's stream") { backend.streams.keys.firstOrNull { it.startsWith("stream-kino-plus") } }
        waitFor("its ad session") { backend.adSessions.values.firstOrNull { it.channel.id == "kino-plus" } }
        waitFor("the player") { activity.findViewById<View>(R.id.player_home).takeIf { it.isShown } }
        val player = player(activity)!!
        waitFor("the live channel playing") { player.state.takeIf { it.isPlaying && it.isTypeLive && !it.isLoading } }
        screens.capture(activity, "playing")

        // A touch on the picture shows the app's controls over it; a touch on each button changes the player.
        fun tapButton(id: Int) = touch(waitFor("the player's button ${activity.resources.getResourceEntryName(id)}") {
            showControls(activity, player)?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 }
        })
        waitFor("the controls") { showControls(activity, player) }
        screens.capture(activity, "player-controls")
        tapButton(R.id.pause_button)
        // A pause of live goes on as a replay from where it was paused.
        waitFor("the pause") { player.state.takeIf { it.isPaused && it.isTypeReplay && !it.isLoading } }
        screens.capture(activity, "paused")
        // A channel that plays its own ads shows a pause ad after a moment, and its close button later; the
        // backend learns how long it was shown.
        val pauseAd = waitFor("the pause ad") { (player.state.currentAd as? Ad.PauseAd)?.takeIf { activity.findViewById<View>(R.id.pauseAdImage).isShown } }
        val closePauseAd = waitFor("the pause ad's close button") { activity.findViewById<View>(R.id.pauseAdCloseButton).takeIf { it.isShown } }
        screens.capture(activity, "pause-ad")
        touch(closePauseAd)
        waitFor("the pause ad closed, the programme still paused") { player.state.takeIf { it.currentAd == null && it.isPaused } }
        waitFor("the pause ad tracked") { synchronized(backend) { backend.adSessions.values.flatMap { it.tracked } }.firstOrNull { it["kind"] == "pauseAd" && it["adsViewId"] == pauseAd.adsViewId } }
        tapButton(R.id.play_button)
        waitFor("playing again") { player.state.takeIf { it.isPlaying && !it.isPaused } }
        // Beside the picture a phone-sized screen keeps restart and live for the full screen.
        tapButton(R.id.btn_fullscreen)
        waitFor("full screen") { player.state.takeIf { it.isFullScreen } }
        tapButton(R.id.live_button)
        waitFor("live again") { player.state.takeIf { it.isTypeLive && it.isPlaying && !it.isLoading } }
        tapButton(R.id.restart_button)
        // The replay of an ad channel's programme starts with its pre-roll, counting down to its end.
        waitFor("the pre-roll") { player.state.currentAd?.takeIf { activity.findViewById<View>(R.id.ad_player_area).isShown } }
        screens.capture(activity, "pre-roll")
        waitFor("the programme from its start") { player.state.takeIf { it.isTypeReplay && it.isPlaying && it.currentAd == null && !it.isLoading } }
        screens.capture(activity, "full-screen")
        tapButton(R.id.audio_subtitles_button)
        val languages = waitFor("the languages") { activity.findViewById<View>(R.id.audio_subtitles_pop_up_view).takeIf { it.isShown } }
        screens.capture(activity, "languages")
        // The pop-up closes on a touch outside its lists.
        waitFor("the languages closed") { languages.takeIf { !it.isShown } ?: null.also { touch(languages, atX = 0.02f, atY = 0.98f) } }
        // The mute button turns the sound off and on again.
        val mute = activity.findViewById<android.widget.ImageView>(R.id.mute_button)
        tapButton(R.id.mute_button)
        waitFor("the sound off") { player.state.takeIf { it.isMuted && shadowOf(mute.drawable).createdFromResId == R.drawable.ic_player_volume_off } }
        tapButton(R.id.mute_button)
        waitFor("the sound on again") { player.state.takeIf { !it.isMuted && shadowOf(mute.drawable).createdFromResId == R.drawable.ic_player_volume_up } }
        tapButton(R.id.btn_fullscreen_exit)
        waitFor("the screen with the list") { player.state.takeIf { !it.isFullScreen } }

        // The network lost: the app says so and the player marks its stream. Once the network is back the player opens
        // a new stream session and plays on, and the message goes.
        val sessions = synchronized(backend) { backend.streams.keys.toSet() }
        val noInternet = activity.getString(R.string.failure_network_connection)
        loseNetwork(activity)
        waitFor("the message of a lost network", 40_000) {
            showFrame(activity)
            player.state.takeIf { it.networkProblems != null && noInternet in visibleTexts(activity.window.decorView) }
        }
        screens.capture(activity, "no-internet")
        waitFor("a new stream session") { synchronized(backend) { backend.streams.keys.firstOrNull { it !in sessions } } }
        waitFor("playing on without the message") { player.state.takeIf { it.networkProblems == null && it.isPlaying && noInternet !in visibleTexts(activity.window.decorView) } }

        // A new channel list from the list chooser: the screen allocates nothing while it stays open as it is.
        fun allocatedWhileShown(ms: Long): Long {
            val threads = ManagementFactory.getThreadMXBean() as com.sun.management.ThreadMXBean
            val before = threads.getThreadAllocatedBytes(Thread.currentThread().id)
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25))
                Thread.sleep(25)
            }
            return threads.getThreadAllocatedBytes(Thread.currentThread().id) - before
        }
        touch(activity.findViewById(R.id.text_channel_lists))
        touch(waitFor("the list chooser") { activity.findViewById<View>(R.id.add_playlist)?.takeIf { it.isShown && it.width > 0 } })
        waitFor("the new list's name") { activity.findViewById<EditText>(R.id.et_channel_list_name)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        screens.capture(activity, "new-channel-list")
        val allocated = allocatedWhileShown(2000)
        assertTrue("$allocated bytes allocated in 2 s", allocated < 50_000_000)
        // The picker adds a third channel; Back returns to the list with it.
        touch(activity.findViewById(R.id.btn_edit_channel_list))
        val picker = waitFor("the channel picker") { activity.findViewById<RecyclerView>(R.id.rv_channel_list)?.takeIf { it.isShown && it.childCount > 2 } }
        screens.capture(activity, "channel-picker")
        touch(picker.getChildAt(2))
        pressBack(activity)
        waitFor("the new list with three channels") {
            activity.findViewById<RecyclerView>(R.id.rv_new_channel_list)?.takeIf { it.isShown && it.adapter?.itemCount == 3 }
        }
        activity.findViewById<EditText>(R.id.et_channel_list_name).also { touch(it) }.text!!.apply { clear(); append("Weekend") }
        touch(activity.findViewById(R.id.save_item))
        waitFor("the list saved") { activity.findViewById<View>(R.id.et_channel_list_name)?.takeIf { !it.isShown } ?: Unit }
        waitFor("Live TV") { activity.findViewById<View>(R.id.rv_event_list)?.takeIf { it.isShown } }
        touch(activity.findViewById(R.id.text_channel_lists))
        waitFor("the new list in the chooser") { visibleTexts(activity.window.decorView).takeIf { "Weekend" in it } }
        screens.capture(activity, "channel-lists")
        editChannelList(activity, screens, "Weekend")

        // A phrase that matches no channel shows the list's message; clearing it brings the channels back.
        val filterBar = activity.findViewById<View>(R.id.container_channel_filter_bar)
        touch(filterBar.findViewById(R.id.image_search_channel))
        waitFor("the search field") { filterBar.findViewById<EditText>(R.id.edittext_search).takeIf { it.isShown } }.text.append("Zzz")
        waitFor("the message of an empty list") { activity.findViewById<View>(R.id.live_container_empty_list).takeIf { it.isShown } }
        screens.capture(activity, "no-channel-found")
        touch(filterBar.findViewById(R.id.image_close))
        waitFor("the channels again") { activity.findViewById<View>(R.id.live_container_empty_list).takeIf { !it.isShown } }

        // The other tabs, as the bottom navigation opens them.
        val tabs = tabs(activity)
        val pages = activity.findViewById<ViewPager2>(R.id.view_pager)
        listOf(
            Triple(R.id.tv_guide_nav_graph, "tv-guide", "20:15"),
            Triple(R.id.recording_nav_graph, "recordings", "The Glacier"),
            Triple(R.id.search_nav_graph, "search", "Search for programmes, people, channels"),
            Triple(R.id.more_nav_graph, "settings", "Anna"),
        ).forEachIndexed { index, (tab, name, shows) ->
            tabs.selectedItemId = tab
            waitFor("the $name tab") { pages.takeIf { it.currentItem == index + 1 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
            waitFor("$shows on the $name tab") { visibleTexts(activity.window.decorView).takeIf { shows in it } }
            if (tab == R.id.tv_guide_nav_graph) waitFor("the guide's grid") { activity.findViewById<View>(R.id.epg).takeIf(::drawsSomething) }
            screens.capture(activity, name)
            if (tab == R.id.recording_nav_graph) recordings(activity, screens)
        }

        tabs.selectedItemId = R.id.tv_guide_nav_graph
        waitFor("the guide again") { pages.takeIf { it.currentItem == 1 && it.scrollState == ViewPager2.SCROLL_STATE_IDLE } }
        recordFromGuide(activity, screens)
        fastForwardAd(activity, screens, player)

        // A developer's build opens the developer menu from the settings; its engine button chooses VisualOn. The
        // player made after that (the screen built anew) plays a live channel live with it.
        val menu = Robolectric.buildActivity(DevMenuActivity::class.java).setup().get()
        val engine = waitFor("the engine's option in the developer menu", 40_000) {
            showFrame(menu)
            composeNodes(menu.window.decorView).firstOrNull { "ExoPlayer" in it.second.texts }
                ?: null.also { drag(menu.window.decorView, PointF(0.5f, 0.8f), PointF(0.5f, 0.3f)) }
        }
        touch(engine.first, engine.second)
        waitFor("VisualOn chosen", 40_000) { showFrame(menu); composeNodes(menu.window.decorView).firstOrNull { "VisualOn" in it.second.texts } }
        screens.capture(menu, "developer-menu")
        pressBack(menu)
        val again = controller.recreate().get()
        tabs(again).selectedItemId = R.id.live_tv_nav_graph
        val rowsAgain = again.await("Live TV") { again.findViewById<RecyclerView>(R.id.rv_event_list)?.takeIf { it.isShown && textView(it, "Sport Arena") != null } }
        // The list scrolls to the channel last played once its data is back: the run touches the row once it stands still, whole in sight.
        var lastPlace: Rect? = null
        var placedAt = 0L
        touch(again.await("the row of Sport Arena, standing still") {
            row(rowsAgain, "Sport Arena")?.takeIf { row ->
                val place = Rect().takeIf { row.getGlobalVisibleRect(it) && it.height() == row.height && rowsAgain.scrollState == RecyclerView.SCROLL_STATE_IDLE }
                if (place != lastPlace) placedAt = System.currentTimeMillis().also { lastPlace = place }
                place != null && System.currentTimeMillis() - placedAt > 1_000
            }
        })
        val visualOn = again.await("the player again") { player(again) }
        again.await("Sport Arena playing live with VisualOn") {
            visualOn.state.takeIf { it.isPlaying && it.isTypeLive && !it.isLoading && it.channel?.id == "sport-arena" && visualOn.bridgeState.startsWith("VO_OSMP") }
        }
        screens.capture(again, "visualon-live")

        // The analytics events reach Pub/Sub as the client publishes them; the log service holds the timings of the calls to the
        // provider's hosts, and is not flooded with reports of its own calls.
        val published = synchronized(backend) { backend.publishedEvents.map { String(java.util.Base64.getDecoder().decode(it["data"] as String)) } }
        assertTrue(published.toString(), published.count { "\"name\":\"ScreenEvent\"" in it } > 3)
        // Each media played from a row or the details: asked for, then playing (the time waited for it), then paused or left.
        listOf("Opened", "WaitingForPlayback", "TimeWatched").forEach { param ->
            assertTrue(param, published.any { "\"name\":\"MediaEvent\"" in it && "\"$param\"" in it })
        }
        val logged = synchronized(backend) { backend.receivedMessages.map { it["name"] to (it["meta"] as Map<*, *>)["url"].toString() } }
        assertTrue(logged.toString(), logged.size in 10..500 && logged.all { (name, url) -> name == "msRequestDuration" && ".${LocalBackend.PROVIDER_DOMAIN}/" in url })
    }

    @Test
    fun `an app below the minimum version that the remote configuration asks for shows the update-required dialog at the start`() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf("minimum_android_client_version" to Long.MAX_VALUE))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()

        val body = try {
            waitFor("the update-required dialog", 40_000) {
                reportNetwork(activity)
                showFrame(activity)
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.body)?.takeIf { it.width > 0 }
            }
        } finally {
            // The configuration outlives the test in this process: the other runs start at the app's own version.
            remoteConfig.setDefaultsAsync(mapOf("minimum_android_client_version" to 0L))
        }
        ScreenRecorder(File("target/run-update-required")).capture(body.rootView, "update-required")

        assertEquals(activity.getString(R.string.timebomb_body), body.text.toString())
        // Readable: the text takes the dialog's width, a few lines at most.
        assertTrue("${body.lineCount} lines", body.lineCount in 1..3)
    }

    /** A section header opens the section and Back returns to the overview; a long press and the bin delete a recording. */
    private fun recordings(activity: PlayerActivity, screens: ScreenRecorder) {
        val navigation = Navigation.findNavController(activity, R.id.navHostFragment)
        touch(activity.findViewById(R.id.tv_single_recordings_title))
        waitFor("the Recorded section") { activity.findViewById<View>(R.id.rv_child_recordings)?.takeIf { it.isShown && textView(it, "The Glacier") != null } }
        screens.capture(activity, "recorded")
        pressBack(activity)
        waitFor("the overview") { activity.findViewById<View>(R.id.tv_single_recordings_title)?.takeIf { it.isShown } }
        assertEquals(R.id.mainTabsFragment, navigation.currentDestination?.id)
        // The overview reloads on return without a spinner (it has recordings): a user looks a moment before choosing.
        val looked = System.currentTimeMillis() + 5_000
        waitFor("a moment on the overview") { Unit.takeIf { System.currentTimeMillis() > looked } }

        val glacier = backend.recordings.entries.single { backend.data.event(it.value)?.programme?.title == "The Glacier" }.key
        touch(textView(activity.findViewById(R.id.rv_single_recordings), "The Glacier")!!, holdMs = 1000)
        touch(waitFor("the bin") { activity.findViewById<View>(R.id.delete_bin)?.takeIf { it.isShown } })
        waitFor("the recording deleted at the backend") { glacier.takeIf { it !in backend.recordings } }
        waitFor("the overview without it") { activity.findViewById<View>(R.id.rv_single_recordings).takeIf { !it.isShown || textView(it, "The Glacier") == null } }
    }

    /**
     * The chooser's edit icon on [name] opens the list: a channel's remove button takes it out, its handle drags it
     * below the next, the options make the list public, and Save stores that at the backend; then the options delete
     * the list after asking.
     */
    private fun editChannelList(activity: PlayerActivity, screens: ScreenRecorder, name: String) {
        fun stored() = synchronized(backend) { backend.traxis.channelLists.firstOrNull { it.name == name } }
        fun edit(): RecyclerView {
            touch(waitFor("the edit icon of $name in the chooser") {
                (textView(activity.window.decorView, name)?.parent as? View)?.findViewById<View>(R.id.icon_edit)?.takeIf { it.isShown }
            })
            return waitFor("the channels of $name") {
                activity.findViewById<RecyclerView>(R.id.rv_new_channel_list)?.takeIf { it.isShown && it.childCount == it.adapter?.itemCount && it.childCount == stored()?.channels?.size }
            }
        }
        fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }
            .map { it.findViewById<TextView>(R.id.tv_channel_name).text.toString() }
        fun options(): View {
            touch(activity.findViewById(R.id.btn_options))
            return waitFor("the list's options") { dialogWindow()?.findViewById<View>(R.id.btn_done)?.takeIf { it.isShown && it.width > 0 } }.rootView
        }

        val list = edit()
        val channels = names(list)
        screens.capture(activity, "edit-channel-list")
        touch(list.getChildAt(0).findViewById(R.id.iv_action))
        waitFor("the first channel removed") { list.takeIf { names(it) == channels.drop(1) } }
        val first = list.getChildAt(0)
        val handle = first.findViewById<View>(R.id.iv_drag_handle)
        drag(handle, PointF(0.5f, 0.5f), PointF(0.5f, 0.5f + first.height * 1.6f / handle.height))
        val moved = channels.drop(1).let { listOf(it[1], it[0]) + it.drop(2) }
        waitFor("the channel dragged below the next") { list.takeIf { names(it) == moved && it.scrollState == RecyclerView.SCROLL_STATE_IDLE } }
        val privacy = options().findViewById<android.widget.Switch>(R.id.switch_channel_list_privacy)
        screens.capture(privacy.rootView, "channel-list-options")
        touch(privacy)
        touch(waitFor("the switch on") { privacy.rootView.findViewById<View>(R.id.btn_done).takeIf { privacy.isChecked } })
        touch(activity.findViewById(R.id.save_item))
        waitFor("the list stored in its new order, public") {
            stored()?.takeIf { it.channels.map { id -> backend.data.channel(id)!!.name } == moved && !it.isPersonal }
        }

        waitFor("Live TV") { activity.findViewById<View>(R.id.rv_event_list)?.takeIf { it.isShown } }
        touch(activity.findViewById(R.id.text_channel_lists))
        edit()
        touch(options().findViewById(R.id.btn_delete_channel_list))
        val delete = waitFor("the question before deleting") { dialogWindow()?.findViewById<View>(android.R.id.button1)?.takeIf { it.isShown && it.width > 0 } }
        screens.capture(delete.rootView, "delete-channel-list")
        touch(delete)
        waitFor("the list deleted at the backend") { Unit.takeIf { stored() == null } }
        waitFor("Live TV") { activity.findViewById<View>(R.id.rv_event_list)?.takeIf { it.isShown } }
    }

    private fun tabs(activity: PlayerActivity) = activity.findViewById<BottomNavigationView>(R.id.navigation_menu)

    private fun player(activity: PlayerActivity) = activity.supportFragmentManager.fragments.filterIsInstance<QlPlayerFragment>().singleOrNull()?.player

    /** The Live TV row of [channel] in [rows], once it takes taps (its programme has arrived). */
    private fun row(rows: RecyclerView, channel: String): View? =
        textView(rows, channel)?.let { generateSequence<View>(it) { view -> view.parent as? View }.first { view -> view.parent == rows } }
            ?.findViewById<View>(R.id.view_event)?.takeIf { it.hasOnClickListeners() && it.isShown }

    /** Runs the looper until [condition] holds, the network reported and the windows drawn each frame, as on a device. */
    private fun <T : Any> PlayerActivity.await(what: String, condition: () -> T?): T = waitFor(what, 40_000) {
        reportNetwork(this)
        showFrame(this)
        condition()
    }

    /** The topmost window that shows over the activity (a dialog's), if any. */
    private fun dialogWindow() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView

    /** The Compose element of the topmost dialog that shows [text], with its window's root. */
    private fun node(text: String) = dialogWindow()?.let(::composeNodes)?.firstOrNull { text in it.second.texts }

    private fun touchText(text: String) = node(text)!!.let { (root, node) -> touch(root, node) }

    /** A touch on the title that the guide's grid draws at [at] opens its details; returns the details' window root. */
    private fun openDetails(activity: PlayerActivity, title: String, at: PointF): View {
        val grid = activity.findViewById<View>(R.id.epg)
        touch(grid, atX = (at.x + 8) / grid.width, atY = minOf(at.y + 4, grid.height - 4f) / grid.height)
        return activity.await("the details of $title") { dialogWindow()?.takeIf { visibleTexts(it).any { text -> text.startsWith(title) } } }
    }

    /**
     * A touch on a series' coming episode in the guide opens its details; Record, the advanced options (five minutes
     * before, five after) and "Record the whole series" plan the series at the backend with those guard times and
     * privacy, and the details say so. A coming event of another programme is then recorded as the dialog opens.
     */
    private fun recordFromGuide(activity: PlayerActivity, screens: ScreenRecorder) {
        val grid = activity.findViewById<View>(R.id.epg)
        val series = backend.data.programmes().filter { it.seriesId != null }.map { it.title }
        // The guide draws its events, a coming one right of the now line.
        fun openComing(what: String, pick: (String) -> Boolean): String {
            val (title, at) = activity.await("a coming $what in the guide") {
                val drawn = drawn(grid)
                val now = drawn.rules.firstOrNull()?.centerX() ?: return@await null
                drawn.texts.firstOrNull { (text, at) -> at.x > now && at.y - 20 < grid.height && text.length > 3 && pick(text) }
            }
            openDetails(activity, title, at)
            // Record is the round button without a label, under the title bar.
            val (root, record) = activity.await("the record button") {
                dialogWindow()?.let(::composeNodes)?.filter { (_, node) ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null && node.texts.isEmpty() &&
                        node.config.getOrNull(SemanticsProperties.ContentDescription) == null
                }?.maxByOrNull { it.second.boundsInWindow.top }
            }
            // It takes a tap once the details have settled (and their recording state arrived).
            activity.await("the recording dialog") { node(activity.getString(R.string.common_label_recording)) ?: null.also { touch(root, record) } }
            return title
        }
        fun touchBeside(label: String, last: Boolean) {
            val (root, row) = node(label)!!
            val controls = composeNodes(root).filter { (_, node) ->
                node.config.getOrNull(SemanticsActions.OnClick) != null && node.texts.isEmpty() &&
                    Math.abs(node.boundsInWindow.center.y - row.boundsInWindow.center.y) < row.boundsInWindow.height
            }.sortedBy { it.second.boundsInWindow.left }
            touch(root, (if (last) controls.last() else controls.first()).second)
        }
        fun closeDetails() {
            val close = activity.getString(R.string.title_bar_content_description_close)
            composeNodes(dialogWindow()!!).first { it.second.config.getOrNull(SemanticsProperties.TestTag) == close }.let { (root, node) -> touch(root, node) }
            activity.await("the guide without the details") { Unit.takeIf { dialogWindow() == null } }
        }

        val title = openComing("series episode") { text -> series.any { it.startsWith(text) } }
        // The advanced options: the icon beside the dialog's title.
        touchBeside(activity.getString(R.string.common_label_recording), last = true)
        activity.await("the advanced options") { node(activity.getString(R.string.dialog_recordPrepadding_label)) }
        touchBeside(activity.getString(R.string.dialog_recordPrepadding_label), last = true)
        touchBeside(activity.getString(R.string.dialog_recordPostpadding_label), last = false)
        touchBeside(activity.getString(R.string.dialog_recordSeason_label), last = true)
        activity.await("the choices shown") { dialogWindow()?.takeIf { visibleTexts(it).count { text -> text == "5 min" } == 2 } }
        screens.capture(dialogWindow()!!, "recording-options")
        touchText(activity.getString(R.string.common_action_record))
        activity.await("the series planned in the details") { node(activity.getString(R.string.recording_planned_series)) }
        screens.capture(dialogWindow()!!, "series-planned")
        val planned = synchronized(backend) { backend.traxis.recordings.values.single { it.series?.title?.startsWith(title) == true } }
        assertEquals(listOf(java.time.Duration.ofMinutes(5), java.time.Duration.ofMinutes(5), true), listOf(planned.guardStart, planned.guardEnd, planned.isPersonal))
        closeDetails()

        val single = openComing("programme") { text -> series.none { it.startsWith(text) } && ':' !in text.take(3) }
        touchText(activity.getString(R.string.common_action_record))
        activity.await("the recording planned in the details") { node(activity.getString(R.string.recording_planned)) }
        val event = synchronized(backend) { backend.traxis.recordings.values.last { it.event?.programme?.title?.startsWith(single) == true } }
        assertEquals(listOf(java.time.Duration.ofMinutes(2), java.time.Duration.ofMinutes(10), true), listOf(event.guardStart, event.guardEnd, event.isPersonal))
        closeDetails()
    }

    /**
     * The guide drawn back a few hours; a past programme of Kino Plus played from its details starts with its pre-roll.
     * A touch far ahead on the seek bar passes an ad break: its fast-forward ad plays out, and the film goes on from
     * the break.
     */
    private fun fastForwardAd(activity: PlayerActivity, screens: ScreenRecorder, player: ch.brironex.tv.player.QlPlayer) {
        val grid = activity.findViewById<View>(R.id.epg)
        repeat(2) { drag(grid, PointF(0.3f, 0.5f), PointF(0.95f, 0.5f)) }
        screens.capture(activity, "guide-earlier")
        val films = backend.data.channel("kino-plus")!!.lineup.map { it.title }
        val (title, at) = activity.await("a past film of Kino Plus in the guide") {
            val drawn = drawn(grid)
            // The channel's row: the one that shows only its films (the others show other programmes too).
            val row = drawn.texts.filter { it.second.x > grid.width / 10 }.groupBy { it.second.y }.values
                .firstOrNull { texts -> texts.size > 1 && texts.all { (text, _) -> films.any { it.startsWith(text) } } }
            row?.firstOrNull { (text, _) -> drawn.rules.isEmpty() && text.length > 3 }
        }
        openDetails(activity, title, at)
        activity.await("the details' Play") { node(activity.getString(R.string.play_button)) ?: dialogWindow()?.let(::composeNodes)?.firstOrNull { (_, node) ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.play_button)) == true } }
            .let { (root, play) -> activity.await("the pre-roll") { player.state.currentAd as? Ad.ReplayAd ?: null.also { touch(root, play) } } }
        activity.await("the film from its start") { player.state.takeIf { it.isTypeReplay && it.isPlaying && it.currentAd == null && !it.isLoading } }

        val seekbar = activity.await("the seek bar") {
            // The bar takes touches once the position is known (till then it is dimmed).
            showControls(activity, player)?.let { activity.findViewById<View>(R.id.seekbar) }?.takeIf { it.isShown && it.isEnabled && it.width > 0 }
        }
        touch(seekbar, atX = 0.6f)
        activity.await("the fast-forward ad") { (player.state.currentAd as? Ad.FastForwardAd)?.takeIf { activity.findViewById<View>(R.id.ad_player_area).isShown } }
        screens.capture(activity, "fast-forward-ad")
        activity.await("the film from the break") { player.state.takeIf { it.isPlaying && it.currentAd == null && !it.isLoading } }
        assertTrue(player.state.event?.title in films)
    }

    private var lastTouchOnPicture = 0L

    /**
     * The player's controls once they show; while they are hidden or faded out, a touch on the picture brings them
     * back (once in a while: a user waits for them to fade in).
     */
    private fun showControls(activity: PlayerActivity, player: ch.brironex.tv.player.QlPlayer): View? {
        val controls = activity.findViewById<View>(R.id.ql_player_main_controls)
        if (controls.isShown && controls.alpha == 1f) return controls
        if (!player.state.isLoading && System.currentTimeMillis() - lastTouchOnPicture > 1_500) {
            touch(activity.findViewById(R.id.ql_player_controls_root))
            lastTouchOnPicture = System.currentTimeMillis()
        }
        return null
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
