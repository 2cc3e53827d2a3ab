/*
 * Runs the login, profile, stream session, log and event detail interactors against an in-process
 * LocalBackend. They share one PermRepository, RouterApiImpl, QlRetrofitFactory with a shared
 * cookie jar, ApiCallerImpl and a cleared Room database per test instance. Signing in through
 * LoginInteractor supplies the router's routes, so APIs are created through the router on each use
 * after signIn, and the interactors that capture an API are built lazily. Most tests sign in, log
 * into the main profile with its PIN, then drive one interactor and check both the returned
 * Resource or Either and the state the backend recorded. Flows are read up to their first
 * non-Loading value.
 */
package ch.brironex.tv.domain.interactor

import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.ads.AdsServiceImpl
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.interceptor.DeviceIDProvider
import ch.brironex.tv.data.log.LogServiceApi
import ch.brironex.tv.data.log.LogServiceImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.epg.EpgServiceImpl
import ch.brironex.tv.data.epg.SearchServiceApi
import ch.brironex.tv.data.epg.SearchServiceImpl
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor
import ch.brironex.tv.domain.interactor.epg.model.RelatedItem
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.domain.interactor.log.LogInteractorImpl
import ch.brironex.tv.data.log.model.LogLevel
import ch.brironex.tv.domain.interactor.log.model.Message
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult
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
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import com.squareup.moshi.Moshi
import dagger.Lazy
import ch.brironex.tv.data.utils.Clock
import java.lang.reflect.Proxy
import java.time.Instant
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory

/** The login, profile, stream session and log interactors, joined as the app joins them, against the local backend. */
@RunWith(RobolectricTestRunner::class)
class InteractorsTest {

    /**
     * Started when the test instance is created and closed in stop() after each test.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Keeps every cookie it receives, duplicates included, and returns those whose domain and path
     * match the request. Every client from clientBuilder shares it, so a cookie set through one
     * API is sent through the others.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Gives a new builder per call, each using the same cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * The authenticate client comes from backend.trust and is built for the backend's separate
     * authenticate host, not through the router.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    // Made on each use, as the routes only come with the sign-in.
    private val loginApi get() = retrofitFactory.createInstance<LoginApi>(routerApi)
    /**
     * LoginApi is passed as a lambda, so each use goes through the getter and picks up routes set
     * after sign-in.
     */
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * createOrGet can return the same database across tests, so all tables are cleared. This runs
     * on Dispatchers.IO because Room rejects clearAllTables on the main thread.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    /**
     * TraxisService is given a factory, so it gets a new TraxisClient on each use.
     */
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    /**
     * The microservice channel repository is passed as a lambda, so its ChannelsApi is created
     * after sign-in.
     */
    private val channelRepository = ChannelRepositoryImpl(
        ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
        { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) },
        db, permRepository, logger,
    )
    private val bootRepository = BootRepository.Network(cache, context)
    /**
     * Lazy, because loginApi is evaluated when the interactor is built. Tests first use it after
     * signIn, when the router has its routes.
     */
    private val profileInteractor by lazy {
        ProfileInteractor(
        loginApi, apiCaller, db, permRepository,
        RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller),
        bootRepository, channelRepository, ProfileRepositoryImpl(apiCaller, loginApi, permRepository), Dispatchers.IO,
        ).injected()
    }
    /**
     * The feature controller is set up before OnboardingRepositoryImpl receives it.
     * LoginInteractor gets loginApi through a Lazy, so the API is created only when first used.
     */
    private val loginInteractor by lazy {
        AppFeatureController.initFeatureController(context)
        val onboardingRepository = OnboardingRepositoryImpl(
            permRepository, routerApi, { retrofitFactory.createInstance<OnboardingApi>(routerApi) }, AppVersionProviderImpl(context),
            LocalOnboardingRepositoryImpl(context, context.getSharedPreferences("plain", 0)), AppFeatureController, apiCaller,
        )
        LoginInteractor(Lazy { loginApi }, authenticateApi, apiCaller, db, permRepository, bootRepository, routerApi,
            onboardingRepository, channelRepository, Dispatchers.IO).injected()
    }

    /**
     * Sets the logger and idling resources on any BaseInteractor and returns the same instance.
     * Every method of the proxy returns null, which only suits calls whose result is ignored.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@InteractorsTest.logger
        // The busy marks only serve Espresso: none is watched here.
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * Suspends until the first emission that is not Loading, then stops collecting. An Error is
     * returned rather than thrown.
     */
    private suspend fun <T> Flow<Resource<T>>.outcome() = first { it !is Resource.Loading }

    /**
     * Returns a Success's data, and otherwise fails with the error's message, which is null if the
     * outcome is not an Error.
     */
    private suspend fun <T> Flow<Resource<T>>.data() = when (val outcome = outcome()) {
        is Resource.Success -> outcome.data
        else -> throw AssertionError("Expected Success, got ${(outcome as? Resource.Error)?.failure?.errorMsg}")
    }

    /**
     * Signs in with the backend's fixed account and returns the profiles from the reply.
     */
    private suspend fun signIn() = loginInteractor.authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD).data()

    /**
     * Closes the backend so the next test instance starts its own.
     */
    @After
    fun stop() = backend.close()

    @Test
    fun `the startup check sends a new user to login and a signed-in one to the unseen announcement`() = runBlocking<Unit> {
        // Before sign-in, the startup check reports the user as logged out.
        assertEquals(StartupCheckResult.UserIsLoggedOut, loginInteractor.runStartupCheck().data())

        // The profiles come back in the backend's order.
        assertEquals(listOf("Anna", "Marco", "Kids"), signIn().map { it.nickname })
        assertTrue(loginInteractor.isUserLoggedIn())
        // A profile login is needed before the startup check routes to the onboarding
        // announcement.
        profileInteractor.loginProfile("p-main", "1234").data()
        val route = loginInteractor.runStartupCheck().data()

        // The cast fails the test if the check returns any other result.
        assertTrue((route as StartupCheckResult.Onboarding).onboardingItem.url.endsWith("replay.html"))
    }

    @Test
    fun `a profile is created, logs in with its PIN, is renamed, gets a new PIN and is deleted`() = runBlocking<Unit> {
        signIn()
        // Returns the new profile's id. The logins below show that its PIN is 5555.
        val id = profileInteractor.createProfile("1234", "Lea", "5555", false, true).data()
        // outcome() keeps the Error so its message can be checked after the rest of the flow.
        val wrongPin = profileInteractor.loginProfile(id, "1111").outcome()
        val profile = profileInteractor.loginProfile(id, "5555").data()
        profileInteractor.updateProfileNickname("5555", "Lea M.").data()
        profileInteractor.changePin("5555", "6666").data()
        // After changePin, the old PIN no longer validates.
        val oldPin = profileInteractor.validatePin("5555").outcome()
        profileInteractor.validatePin("6666").data()
        // Removes the profile that is now active, passing 1234 as the PIN.
        profileInteractor.deleteActiveProfile("1234").data()

        assertEquals("Wrong PIN", ((wrongPin as Resource.Error).failure as Failure.MicroserviceFailure).errorMsg)
        assertEquals("Lea", profile.nickname)
        assertTrue(oldPin is Resource.Error)
        // The changed PIN is also stored locally.
        assertEquals("6666", permRepository.pin)
        // The list is back to the three profiles from sign-in, and the backend no longer holds the
        // deleted one.
        assertEquals(listOf("Anna", "Marco", "Kids"), profileInteractor.getProfilesFlow().data().map { it.nickname })
        assertTrue(backend.profiles.none { it.id == id })
    }

    @Test
    fun `live and replay sessions on an ad channel come with their ad session`() = runBlocking<Unit> {
        signIn()
        profileInteractor.loginProfile("p-main", "1234").data()
        // Built directly, with its API created through the router after the main profile's login.
        val ads = AdsServiceImpl({ retrofitFactory.createInstance<AdsServiceApi>(routerApi) }, AppFeatureController, permRepository, apiCaller)
        val interactor = StreamSessionInteractor(
            QlMediaServiceImpl({ retrofitFactory.createInstance<QlMediaServiceAPI>(routerApi) }, apiCaller),
            Lazy { ads }, channelRepository, Dispatchers.IO,
        ).injected()
        val now = Instant.now()
        // aired ended more than 3600 s (one hour) ago, and onAir is running now; both are on
        // kino-plus.
        val aired = backend.data.events.first { it.channel.id == "kino-plus" && it.end < now.minusSeconds(3600) }
        val onAir = backend.data.events.first { it.channel.id == "kino-plus" && it.start <= now && it.end > now }

        // .right throws if the session call returns a Left.
        val live = interactor.fetchLiveStreamSession("kino-plus", DateTime(onAir.start.toEpochMilli()), DateTime(onAir.end.toEpochMilli())).right
        val replay = interactor.fetchReplayStreamSession("kino-plus", DateTime(aired.start.toEpochMilli()), DateTime(aired.end.toEpochMilli())).right
        // The same times on alpen-tv, which gives no ad session.
        val plain = interactor.fetchLiveStreamSession("alpen-tv", DateTime(onAir.start.toEpochMilli()), DateTime(onAir.end.toEpochMilli())).right

        assertEquals(StreamType.Live, live.contentStreamMetadata.type)
        // The session id is one the backend issued, not one made up on the client.
        assertTrue(live.adsMetadata!!.sessionId!! in backend.adSessions)
        assertNotNull(replay.adsMetadata!!.replayAd)
        assertTrue(replay.adsMetadata!!.sessionId!! in backend.adSessions)
        // Passes whether adsMetadata itself is null or only its session id is.
        assertNull(plain.adsMetadata?.sessionId)
    }

    @Test
    fun `log and analytics messages reach the log service with the device id`() = runBlocking<Unit> {
        signIn()
        // A fixed device id, so the id the backend records is known in advance.
        val deviceIds = object : DeviceIDProvider {
            override val deviceID = "device-1"
            override val deviceId = MutableStateFlow(deviceID)
            override val isSpoofed = false
            override fun spoofDeviceID(deviceID: String) {}
            override fun stopSpoofing() {}
        }
        val interactor = LogInteractorImpl(LogServiceImpl({ retrofitFactory.createInstance<LogServiceApi>(routerApi) }, apiCaller, deviceIds)).injected()

        // One log message and one analytics message in a single send.
        interactor.sendMessages(listOf(
            Message.LogMessage(1, 1_000, JSONObject(), "Player started", LogLevel.INFO, "Player"),
            Message.AnalyticsMessage(2, 2_000, JSONObject(), "screen_view"),
        ))

        // The backend records each message's type and device id, and both messages carry device-1.
        assertEquals(listOf("log" to "device-1", "analytics" to "device-1"), backend.receivedMessages.map { it["type"] to it["deviceId"] })
    }

    @Test
    fun `event details come with recommendations on the user's channels, and from Traxis when the EPG service fails`() = runBlocking<Unit> {
        signIn()
        profileInteractor.loginProfile("p-main", "1234").data()
        // The system clock, so the event's timing is judged against real time, as the backend's
        // data is.
        val clock = object : TimeProvider {
            override val now get() = DateTime.now()
            override val currentTimeMillis get() = System.currentTimeMillis()
        }
        // The EPG API is a parameter, so the same interactor can be built with a working service
        // or a failing one.
        fun interactor(epg: EpgServiceApi) = EventDetailsInteractor(
            EpgServiceImpl({ epg }, apiCaller), SearchServiceImpl({ retrofitFactory.createInstance<SearchServiceApi>(routerApi) }, apiCaller),
            EventsRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller), channelRepository, clock, moshi, Dispatchers.IO,
        ).injected()
        // Recommendations follow the event's last genre; another series of that genre must exist.
        val event = backend.data.events.first { e ->
            e.channel.isSubscribed && backend.data.programmes().any { it.seriesId != null && it.seriesId != e.programme.seriesId && e.programme.genres.lastOrNull() in it.genres }
        }
        // Loads on IO and treats a null result as no channels.
        val userChannels = withContext(Dispatchers.IO) { channelRepository.loadChannels().orEmpty().map { it.id } }

        // The API type is inferred from the interactor's EpgServiceApi parameter.
        val fromEpg = interactor(retrofitFactory.createInstance(routerApi)).fetchEventDetails(event.id).data()
        // An EPG API rooted under "down/" on the backend, so the details have to come from the
        // Traxis events repository.
        val epgDown = retrofitFactory.builder().baseUrl("${backend.baseUrl}down/").build().create(EpgServiceApi::class.java)
        val fromTraxis = interactor(epgDown).fetchEventDetails(event.id).data()

        assertEquals(event.programme.title, fromEpg.title)
        val related = fromEpg.recommendations.filterIsInstance<RelatedItem.RelatedEvent>()
        // The failure message lists the recommendations. The event itself must not be recommended.
        assertTrue("${fromEpg.recommendations}", fromEpg.recommendations.isNotEmpty() && related.none { it.eventId == event.id })
        // Recommended events are limited to channels in the user's channel list.
        assertTrue(related.all { it.channelId in userChannels })
        assertEquals(event.id to event.channel.id, fromTraxis.eventId to fromTraxis.channel.id)
        // Details built from Traxis come with no recommendations.
        assertTrue(fromTraxis.recommendations.isEmpty())
    }
}
