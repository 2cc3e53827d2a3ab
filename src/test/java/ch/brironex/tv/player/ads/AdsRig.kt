/*
 * Builds the app's ad path against the local backend for ad tests: a real sign-in and stream
 * session interactor, a bridge chosen by the app's PlayerModule, a QlPlayer with the ads, seeking
 * and tracking middlewares, and an AdPlayerViewModel. openReplay signs in and fetches a replay
 * session. It then opens the session's URL in the engine and dispatches the channel, event, event
 * data and metadata to the player in that order. playedTo pushes ad progress into the view model,
 * and await and awaitReport poll until the backend holds a result. Building a rig starts a backend
 * and clears the database; close releases the player, cancels the scope and stops the backend.
 */
package ch.brironex.tv.player.ads

import android.os.Looper
import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.analytics.AggregatedAnalyticsClient
import ch.brironex.tv.analytics.DefaultTimeProvider
import ch.brironex.tv.analytics.NoOpAnalyticsClient
import ch.brironex.tv.analytics.QlAnalyticsImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.ads.AdsServiceImpl
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.di.PlayerModule
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor
import ch.brironex.tv.domain.interactor.playlist.model.StreamMetadata
import ch.brironex.tv.domain.interactor.tracking.TrackingReportingInteractor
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
import ch.brironex.tv.features.player.drm.Aes128DrmStrategy
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.player.Action
import ch.brironex.tv.player.PhraseLanguageCodeDictionary
import ch.brironex.tv.player.QlLanguageFactory
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.TimeProvider
import ch.brironex.tv.player.adplayer.AdPlayerViewModel
import ch.brironex.tv.player.adplayer.AdPlayerViewModelState
import ch.brironex.tv.player.bridge.PlayerBridge
import ch.brironex.tv.player.domain.TvEvent
import ch.brironex.tv.player.exoplayer.ExoPlayerBridge
import ch.brironex.tv.player.middleware.AdsMiddleware
import ch.brironex.tv.player.middleware.SeekingMiddleware
import ch.brironex.tv.player.middleware.TrackingMiddleware
import ch.brironex.tv.player.model.PlaybackProgressChanged
import ch.brironex.tv.player.qlplayer.QlStreamBroker
import com.squareup.moshi.Moshi
import dagger.Lazy
import java.io.Closeable
import java.lang.reflect.Proxy
import java.time.Instant
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The ad parts joined as the app joins them: a player over the engine the player-engine option
 * selects (VisualOn, over its stand-in) with the ads, seeking and tracking middlewares, the stream
 * broker on the real interactors and services, and the ad player's view model, all against the
 * local backend.
 */
internal class AdsRig : Closeable {

    /**
     * Public, so tests can read the backend's events and ad sessions.
     */
    val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Shared by every client from clientBuilder, so cookies saved from one API's response are sent
     * by the others.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val prefs = context.getSharedPreferences("plain", 0)
    private val permRepository = PermRepository(prefs, context.getSharedPreferences("encrypted", 0))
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
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * createOrGet may hand back an existing database, so its tables are cleared before the rig
     * uses it.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    private val channels = ChannelRepositoryImpl(
        ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
        { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) },
        db, permRepository, logger,
    )
    private val bootRepository = BootRepository.Network(cache, context)
    private val mediaService = QlMediaServiceImpl({ retrofitFactory.createInstance<QlMediaServiceAPI>(routerApi) }, apiCaller)
    private val ads = AdsServiceImpl({ retrofitFactory.createInstance<AdsServiceApi>(routerApi) }, AppFeatureController, permRepository, apiCaller)
    /**
     * Properties initialize in order: logger is declared above, so injected() finds it set; moved
     * above logger, this would hand the interactor null.
     */
    private val streamSessions = StreamSessionInteractor(mediaService, Lazy { ads }, channels, Dispatchers.IO).injected()
    /**
     * Default dispatcher, so the player's work runs off the main looper and needs no stepping,
     * except in playedTo.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val clock = object : TimeProvider {
        override val currentTime get() = System.currentTimeMillis()
    }
    /**
     * The same no-op client fills all five slots, which gives the DRM strategy and bridge a
     * working analytics object.
     */
    private val analytics = NoOpAnalyticsClient().let {
        QlAnalyticsImpl(AggregatedAnalyticsClient(it, it, it, it, it), DefaultTimeProvider(), permRepository, prefs)
    }

    /** The engine the player-engine option selects, as the app's module provides it. */
    val bridge: PlayerBridge = PlayerModule().let { module ->
        AppFeatureController.initFeatureController(context)
        // The option must be set before providesPlayerBridge reads it.
        AppFeatureController.putFeatureOption(CoreFeatureSet.PlayerEngine, CoreFeatureSet.PlayerEngine.Engine.VisualOnPlayer.id)
        module.providesPlayerBridge(
            AppFeatureController,
            Provider {
                // A provider, so this bridge is built only if the module selects it.
                module.providesVisualOnPlayerBridge(
                    Aes128DrmStrategy(analytics), analytics, context, AppFeatureController,
                    QlLanguageFactory(PhraseLanguageCodeDictionary(context)),
                )
            },
            Provider<ExoPlayerBridge> { throw AssertionError("ExoPlayer is not the selected engine") },
        )
    }

    /**
     * Only three middlewares; stream fetching is not among them, which is why openReplay fetches
     * the session and opens the URL itself.
     */
    val player = QlPlayer(
        bridge = bridge,
        logger = logger,
        coroutineScope = scope,
        timeProvider = clock,
        middlewares = setOf(
            AdsMiddleware(
                QlStreamBroker(CallKeepAliveUseCase(mediaService), streamSessions), AppFeatureController,
                TrackingReportingInteractor(logger, Lazy { ads }), scope, permRepository,
            ),
            SeekingMiddleware(clock),
            TrackingMiddleware(clock),
        ),
        addons = emptySet(),
    )

    val adPlayer = AdPlayerViewModel(logger)

    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@AdsRig.logger
        // The busy marks only serve Espresso: none is watched here.
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * Unlike a bare cast, an Error outcome fails with the backend's error message.
     */
    private suspend fun <T> Flow<Resource<T>>.data() = when (val outcome = first { it !is Resource.Loading }) {
        is Resource.Success -> outcome.data
        else -> throw AssertionError("Expected Success, got ${(outcome as? Resource.Error)?.failure?.errorMsg}")
    }

    /** Signs in with the main profile, so the user's channels are known. */
    private suspend fun signIn() {
        val onboarding = OnboardingRepositoryImpl(
            permRepository, routerApi, { retrofitFactory.createInstance<OnboardingApi>(routerApi) }, AppVersionProviderImpl(context),
            LocalOnboardingRepositoryImpl(context, prefs), AppFeatureController, apiCaller,
        )
        // Authenticates first, then logs into the main profile.
        LoginInteractor(Lazy { loginApi }, authenticateApi, apiCaller, db, permRepository, bootRepository, routerApi,
            onboarding, channels, Dispatchers.IO).injected()
            .authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD).data()
        ProfileInteractor(
            loginApi, apiCaller, db, permRepository,
            RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller),
            bootRepository, channels, ProfileRepositoryImpl(apiCaller, loginApi, permRepository), Dispatchers.IO,
        ).injected().loginProfile("p-main", "1234").data()
    }

    /**
     * Signs in and starts the replay of an aired event on the channel that plays its own ads: the
     * engine opens the content, and the player gets the channel, the event and the stream's
     * metadata, with or without its pre-roll ad.
     */
    fun openReplay(withPreRoll: Boolean): StreamMetadata = runBlocking {
        signIn()
        // The first event on the channel that ended over an hour ago; first throws if none did.
        val aired = backend.data.events.first { it.channel.id == CHANNEL && it.end < Instant.now().minusSeconds(3600) }
        val event = TvEvent(
            channelId = CHANNEL, startDate = DateTime(aired.start.toEpochMilli()),
            endDate = DateTime(aired.end.toEpochMilli()), title = aired.programme.title,
        )
        val stream = streamSessions.fetchReplayStreamSession(CHANNEL, event.startDate, event.endDate).right
        // The engine opens the content directly, not through play().
        bridge.openURL(stream.contentStreamMetadata.url.toString())
        // Loading the channel needs the sign-in above; the !! fails if the channel is unknown.
        player.dispatch(Action.UseChannel(withContext(Dispatchers.IO) { channels.loadChannelForId(CHANNEL)!! }))
        player.dispatch(Action.UseTvEvent(event))
        player.dispatch(Action.UseEventSpecificData(stream.contentStreamMetadata.eventSpecificData))
        // Without the pre-roll, only replayAd is removed and the rest of the ads metadata stays; a
        // null ads metadata stays null.
        val adsMetadata = if (withPreRoll) stream.adsMetadata else stream.adsMetadata?.copy(replayAd = null)
        // The metadata goes last, after the channel, event and event data.
        player.dispatch(Action.UseMetadata(stream.contentStreamMetadata, adsMetadata))
        stream
    }

    /** The ad player's state once its ad has played up to the given position. */
    fun MutableSharedFlow<PlaybackProgressChanged>.playedTo(millis: Long): AdPlayerViewModelState {
        // check fails if the flow cannot take the value at once; idling the main looper lets the
        // view model act on it before its state is read.
        check(tryEmit(PlaybackProgressChanged(Duration(millis))))
        shadowOf(Looper.getMainLooper()).idle()
        // For playedTo(5_000), this is the state after progress of 5 s.
        return adPlayer.mutableState.value
    }

    /** Waits (up to 20 s) for a non-null value. */
    fun <T : Any> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms and returns the first non-null value.
        while (true) {
            value()?.let { return it }
            // The deadline is 20 s of wall-clock time.
            if (System.currentTimeMillis() > deadline) throw AssertionError("Timed out")
            Thread.sleep(50)
        }
    }

    /** The tracking report of the given kind that the ads service received for the player's session. */
    fun awaitReport(kind: String): Map<String, Any?> = await {
        // Looks up the session by the player's stream session id, copies its reports, and takes
        // the first whose "kind" matches; null until both exist, so await keeps polling.
        backend.adSessions[player.state.streamSessionId]?.tracked?.toList()?.firstOrNull { it["kind"] == kind }
    }

    override fun close() {
        // The player is released before its scope is cancelled, and the backend stops last.
        player.release()
        scope.cancel()
        backend.close()
    }

    companion object {
        /**
         * The channel whose replay openReplay opens.
         */
        private const val CHANNEL = "kino-plus"
    }
}
