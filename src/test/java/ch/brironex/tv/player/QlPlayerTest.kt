/*
 * Runs the player end to end under Robolectric with a paused main looper. Before each test,
 * sign-in and profile login finish against the local backend; after that, QlPlayer is built with
 * its middlewares over a real ExoPlayerBridge. Every URI the engine fetches passes through a
 * resolving data source that records it, which lets tests count the stream playlists opened. Tests
 * drive the player through its public calls and wait for state by stepping the main looper.
 * Network availability and headphone events reach the middlewares through a MutableStateFlow and a
 * MutableSharedFlow the tests control.
 */
package ch.brironex.tv.player

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.ads.AdsServiceImpl
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.media.updated.ConnectionAwareLifecycleOwner
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.media.updated.NetworkType
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.domain.repository.BootRepository
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.LocalOnboardingRepositoryImpl
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.ProfileRepositoryImpl
import ch.brironex.tv.domain.repository.RecordingsRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.headphones.AudioOutputDetector
import ch.brironex.tv.headphones.AudioOutputEvent
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.localbackend.MediaHandler
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.domain.MediaId
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.addon.PlayerContentDescriptionAddon
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge
import ch.brironex.tv.player.middleware.AndroidLifecycleMiddleware
import ch.brironex.tv.player.middleware.LiveReplayTransitionMiddleware
import ch.brironex.tv.player.middleware.SeekingMiddleware
import ch.brironex.tv.player.middleware.StreamFetchingMiddleware
import ch.brironex.tv.player.qlplayer.QlStreamBroker
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.squareup.moshi.Moshi
import dagger.Lazy
import java.lang.reflect.Proxy
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The player as the app joins it: the store with its middlewares, the real ExoPlayerBridge and
 * ExoPlayer, and the stream sessions of the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class QlPlayerTest {

    /**
     * Started for each test instance and closed in tearDown.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val converter = MoshiConverterFactory.create(Moshi.Builder().withAdapters().build())
    /**
     * Every client from clientBuilder shares this jar, so cookies saved from one API's response
     * are sent by the others; the list is copy-on-write because OkHttp calls the jar from its own
     * threads.
     */
    private val cookieJar = object : CookieJar {
        val kept = CopyOnWriteArrayList<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Each get gives a fresh builder, but each builder is bound to the same cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * Built apart from retrofitFactory, from the builder backend.trust returns, and bound to
     * backend.authenticateHost.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * A getter, so each read builds a new LoginApi from the router's state at that moment.
     */
    private val loginApi get() = retrofitFactory.createInstance<LoginApi>(routerApi)
    private val apiCaller = ApiCallerImpl(Moshi.Builder().withAdapters().build(), { loginApi }, authenticateApi, permRepository)
    /**
     * createOrGet may hand back an existing database, so its tables are cleared here on IO before
     * any test uses it.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    private val channelRepository = ChannelRepositoryImpl(
        ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
        { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) },
        db, permRepository, logger,
    )
    /**
     * A dynamic proxy whose every method returns null, so the interactors' busy marks have no
     * effect.
     */
    private val idlers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources

    /**
     * The interactors take their logger and idler as fields, so this must run before they are
     * used; apply returns the same interactor for chaining.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@QlPlayerTest.logger
        resourcesIdler = idlers
    }

    /**
     * Skips Loading and casts the first other value to Success; an Error therefore fails the test
     * with a ClassCastException.
     */
    private suspend fun <T> Flow<Resource<T>>.data() = (first { it !is Resource.Loading } as Resource.Success<T>).data

    /**
     * The wall clock is used because live offsets are compared with DateTime.now().
     */
    private val timeProvider = object : TimeProvider {
        override val currentTime get() = System.currentTimeMillis()
    }
    /**
     * Starts connected; tests flip it to simulate a loss and a return.
     */
    private val network = MutableStateFlow(true)
    /**
     * Only hasActiveNetwork and isInternetConnectionActive follow the flag; the network set stays
     * empty and the notification calls do nothing.
     */
    private val connectionWatchdog = object : ConnectionWatchdog {
        override val activeNetworks: Flow<Set<NetworkType>> = flowOf(emptySet())
        override fun hasActiveNetwork(): Flow<Boolean> = network
        override fun notifyWhenInternetReconnected(owner: ConnectionAwareLifecycleOwner) {}
        override fun stopNotifying() {}
        override fun isUsingVPN() = false
        override fun isInternetConnectionActive() = network.value
    }
    /**
     * tryEmit returns at once, but an event emitted with no subscriber is lost, so the headphones
     * test waits for a subscriber first.
     */
    private val audioOutput = MutableSharedFlow<AudioOutputEvent>(extraBufferCapacity = 1)

    /** The URIs the engine fetched, in order. */
    private val fetched = CopyOnWriteArrayList<String>()
    /**
     * A real ExoPlayer bridge, with the data source factory wrapped so each request is seen.
     */
    private val bridge = ExoPlayerBridge(
        context,
        {
            // The resolver records each request's URI and returns the spec unchanged, so live
            // playlist refreshes are recorded again and again.
            DefaultDataSource.Factory(context, ResolvingDataSource.Factory(DefaultHttpDataSource.Factory()) { spec ->
                spec.also { fetched += it.uri.toString() }
            })
        },
        DefaultRenderersFactory(context),
        QlLanguageFactory(PhraseLanguageCodeDictionary(context)),
    )
    /**
     * Main dispatcher: with the paused looper, the player's coroutines only run while await steps
     * the looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var player: QlPlayer

    @Before
    fun signInAndBuildPlayer() {
        // Login and profile login run to completion here, before any stream session is requested.
        runBlocking {
            // Initialized before the onboarding repository and the ads service, which both take
            // the controller.
            AppFeatureController.initFeatureController(context)
            val bootRepository = BootRepository.Network(cache, context)
            val onboarding = OnboardingRepositoryImpl(
                permRepository, routerApi, { retrofitFactory.createInstance<OnboardingApi>(routerApi) }, AppVersionProviderImpl(context),
                LocalOnboardingRepositoryImpl(context, context.getSharedPreferences("plain", 0)), AppFeatureController, apiCaller,
            )
            // Authenticates with the backend's credentials; data() fails the setup unless it
            // succeeds.
            LoginInteractor(Lazy { loginApi }, authenticateApi, apiCaller, db, permRepository, bootRepository, routerApi,
                onboarding, channelRepository, Dispatchers.IO).injected()
                .authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD).data()
            // Then logs into the main profile, so the user's channels are known to the
            // repositories.
            ProfileInteractor(
                loginApi, apiCaller, db, permRepository,
                RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller),
                bootRepository, channelRepository, ProfileRepositoryImpl(apiCaller, loginApi, permRepository), Dispatchers.IO,
            ).injected().loginProfile("p-main", "1234").data()
        }
        val mediaService = QlMediaServiceImpl({ retrofitFactory.createInstance<QlMediaServiceAPI>(routerApi) }, apiCaller)
        val ads = AdsServiceImpl({ retrofitFactory.createInstance<AdsServiceApi>(routerApi) }, AppFeatureController, permRepository, apiCaller)
        // The broker joins keep-alive calls with the stream session interactor, both over the
        // media service.
        val streamBroker = QlStreamBroker(
            CallKeepAliveUseCase(mediaService),
            StreamSessionInteractor(mediaService, Lazy { ads }, channelRepository, Dispatchers.IO).injected(),
        )
        // Five middlewares: the player middleware (network, headphones, channels), stream
        // fetching, seeking, live/replay transition and Android lifecycle.
        player = QlPlayer(
            bridge = bridge,
            logger = logger,
            coroutineScope = scope,
            timeProvider = timeProvider,
            middlewares = setOf(
                QlPlayerMiddleWare(streamBroker, timeProvider, scope, connectionWatchdog, object : AudioOutputDetector {
                    // Headphone events reach the player middleware through the test's shared flow.
                    override val onAudioOutputAvailabilityChanged = audioOutput
                }, channelRepository),
                StreamFetchingMiddleware(streamBroker, idlers, connectionWatchdog),
                SeekingMiddleware(timeProvider),
                LiveReplayTransitionMiddleware(),
                AndroidLifecycleMiddleware(),
            ),
            addons = setOf(PlayerContentDescriptionAddon()),
        )
        player.setLeavingToOnSitePlayerPossible(true)
    }

    @After
    fun tearDown() {
        // The player is released while its bridge and scope still run; the backend closes last.
        player.release()
        bridge.suspend()
        scope.cancel()
        backend.close()
    }

    /** Runs the main looper (and its clock) until [condition] holds. */
    private fun await(what: String, condition: () -> Boolean) {
        // A wall-clock deadline of 20 s, so a stuck condition fails with the state in its message
        // instead of hanging.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what; state: ${player.state}" }
            // Advances the paused looper's clock by 100 ms and runs what became due, including
            // delayed tasks.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Gives OkHttp and IO threads time to deliver before the next check.
            Thread.sleep(10)
        }
    }

    /** The stream playlists the engine opened; a live playlist is fetched again and again. */
    private val streamUrls get() = fetched.filter { "/media/streams/" in it && it.endsWith("index.m3u8") }.distinct()

    /** The channel's event on air, or the last one whose buffer (with its suffix) has fully aired. */
    private fun event(onAir: Boolean) = Instant.now().let { now ->
        backend.data.events.filter { it.channel.id == CHANNEL }.last {
            // A past event qualifies only if it ended before now minus the suffix and a further
            // 600 s; last throws when no event qualifies.
            if (onAir) it.start <= now && it.end > now else it.end < now.minus(MediaHandler.SUFFIX).minusSeconds(600)
        }
    }

    /** Opens the channel's event as the app does (live when on air, else replay), with the event known to the player. */
    private fun open(onAir: Boolean): TvEvent {
        // Backend instants become Joda DateTimes through epoch milliseconds.
        val event = event(onAir)
        val start = DateTime(event.start.toEpochMilli())
        val end = DateTime(event.end.toEpochMilli())
        val tvEvent = TvEvent(MediaId(event.id), CHANNEL, start, end, event.programme.title)
        // The event is given to the player before play, so the awaited state can be compared with
        // it.
        player.useCurrentTvEvent(tvEvent)
        player.play(MediaDto(MediaId(event.id), event.programme.title, 0, startsAt = start, endsAt = end, channel = Channel(CHANNEL)))
        val type = if (onAir) StreamType.Live else StreamType.Replay
        // Waits for the stream type, the event and at least one playlist fetch.
        await("the $type stream") { player.state.contentStreamMetadata?.type == type && player.state.event == tvEvent && streamUrls.isNotEmpty() }
        return tvEvent
    }

    @Test
    fun `opening a live channel fetches its stream session from the backend, opens its URL and plays it`() {
        open(onAir = true)
        await("playing") { player.state.isPlaying && !player.state.isLoading }

        val metadata = player.state.contentStreamMetadata!!
        // Exactly one distinct playlist was opened, and it is the one in the stream metadata.
        assertEquals(listOf(metadata.url.toString()), streamUrls)
        // For /media/streams/<id>/index.m3u8 the path segments are media, streams, <id>,
        // index.m3u8, so index 2 is the stream id the backend issued.
        assertTrue(Uri.parse(streamUrls.single()).pathSegments[2] in backend.streams)
        assertEquals(event(onAir = true).id, player.state.mediaID)
    }

    @Test
    fun `pausing live reopens the event as a replay at the moment it was paused`() {
        val event = open(onAir = true)
        // Taken just before the pause, as the reference for the replay offset.
        val pausedAt = DateTime.now()

        player.onPauseClicked()
        // Pausing live opens a second playlist, the replay.
        await("the replay") { player.state.isTypeReplay && streamUrls.size == 2 }

        val replay = player.state.openingIntentAction as Action.OpeningAction.OpenReplayChannel
        // Once ready, the replay shows its first frame and pauses.
        assertTrue(player.state.wasPausedByUserFromLive)
        // The replay starts at the event's start, so its offset is the time into the event.
        assertEquals(event.startDate, replay.replayStart)
        // Paused at the stream's own time (a live stream runs some seconds behind the clock).
        assertEquals(Duration(event.startDate, pausedAt).standardSeconds.toDouble(), replay.offset.standardSeconds.toDouble(), 60.0)
        // The engine opens the replay stream where the event was paused, behind its prefix (here the
        // end of what has aired, a segment at most).
        val expected = MediaHandler.PREFIX.toMillis() + replay.offset.millis
        // For an offset of 25 minutes, the expected position is PREFIX plus 1 500 000 ms, with a
        // tolerance of 10 s.
        assertEquals(expected.toDouble(), bridge.position.millis.toDouble(), 10_000.0)
    }

    @Test
    fun `a replay seeks inside its buffer, reopens for a seek outside it, and jumps back to live`() {
        open(onAir = false)
        // The buffer bounds come from the stream's event data.
        val buffer = player.state.eventSpecificData!!
        val inside = Duration.standardMinutes(10)
        // One minute past the buffer's length, so it lies outside what the open stream holds.
        val outside = Duration(buffer.bufferStart, buffer.bufferEnd).plus(Duration.standardMinutes(1))

        player.seekToMarkerPosition(inside)
        // The engine position must come within 2 s of the target.
        await("the seek") { Math.abs(bridge.position.millis - inside.millis) < 2_000 }
        // A seek inside the buffer opens no new playlist.
        assertEquals(1, streamUrls.size)

        player.seekToMarkerPosition(outside)
        await("the reopened replay") { streamUrls.size == 2 }
        val reopened = player.state.openingIntentAction as Action.OpeningAction.OpenReplayChannel
        // The reopen offset is the marker position less currentEventOffsetInBuffer: a marker at 91
        // minutes with an event offset of 5 minutes reopens at 86 minutes.
        assertEquals(outside.minus(player.state.currentEventOffsetInBuffer), reopened.offset)

        player.onJumpToLiveClicked()
        // Jumping to live opens a third playlist as a live stream.
        await("live") { player.state.isTypeLive && streamUrls.size == 3 }
        assertTrue(player.state.openingIntentAction is Action.OpeningAction.OpenLiveChannel)
    }

    @Test
    fun `a network loss is marked as a network problem, which clears once the stream plays on`() {
        open(onAir = true)
        val marked = CopyOnWriteArrayList<Boolean>()
        // Records every emitted value, since the problem can clear again before await reads the
        // state; the collector runs on the main looper that await steps.
        scope.launch { player.stateFlow.collect { marked += it.hadNetworkProblems } }

        network.value = false
        await("the network problem") { true in marked }
        network.value = true
        // The flag must be cleared while the player is playing again.
        await("the problem cleared while playing") { !player.state.hadNetworkProblems && player.state.isPlaying }

        assertTrue(player.state.isTypeLive)
    }

    @Test
    fun `unplugging the headphones mutes the player`() {
        // The player starts auto-muted, so it is unmuted first to see the effect of the headphone
        // loss.
        player.isMuted = false
        // Also waits for a subscriber, since an event emitted before one exists is lost.
        await("the unmute and the headphones watch") { !bridge.isMuted && audioOutput.subscriptionCount.value > 0 }

        audioOutput.tryEmit(AudioOutputEvent.HeadphonesLost)
        await("the mute") { player.state.isMuted }

        // The mute from the headphones counts as an app mute, not a user mute.
        assertTrue(player.state.isAutoMuted)
        // The mute reaches the engine as well as the state.
        assertTrue(bridge.isMuted)
    }

    @Test
    fun `the player's view made again carries the player's content description`() {
        // The new view is put into a parent first, then the player attaches to it.
        fun attach() = FrameLayout(context).also { FrameLayout(context).addView(it) }.also { player.attachToParentView(it) }
        // Reads the tag stored under the map id on the content description pixel view.
        fun description(parent: FrameLayout) = parent.findViewById<View>(R.id.player_content_description_pixel).getTag(R.id.player_content_description_pixel_map)
        val first = attach()
        await("the first view's description") { description(first) != null }

        player.detachFromParentView()
        val second = attach()
        await("the second view's description") { description(second) != null }

        // The description on the second view equals the one on the first.
        assertEquals(description(first), description(second))
    }

    companion object {
        /**
         * The channel id used in the backend's data and in every opened event.
         */
        private const val CHANNEL = "alpen-tv"
    }
}
