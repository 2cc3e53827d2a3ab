/*
 * Builds EventDetailsViewModel with its real interactors, repositories and app database against a
 * LocalBackend, signed in as profile p-main, and drives it through its state flows. details
 * assembles the view model for one event id. eventually runs the main looper and polls a state
 * until a condition holds, because the interactors work on Dispatchers.IO. signIn must run first:
 * it fixes the default time zones, initialises AppFeatureController, authenticates and stores the
 * ids and token the repositories use.
 */
package ch.brironex.tv.features.detail

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.epg.EpgServiceImpl
import ch.brironex.tv.data.epg.SearchServiceApi
import ch.brironex.tv.data.epg.SearchServiceImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.epg.EventDetailsInteractor
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.GetRecordingIndicatorInteractor
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper.RecordingState
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.EventsRepository
import ch.brironex.tv.domain.repository.IndicatorRepositoryImpl
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.RecordingsRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.detail.EventDetailsViewModel.UiEvent
import ch.brironex.tv.features.detail.model.RelatedItemUi
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.localbackend.LocalData
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory

/** The event details view model with its real interactors and repositories, against the local backend as profile Anna. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsViewModelTest {

    /**
     * There is one backend per test instance, closed in stop.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * An in-memory cookie jar that returns cookies only for the URLs they match, so the backend's
     * session cookies reach later calls.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Each get gives a new builder that shares the cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    /**
     * One factory creates every routed API: LoginApi, ChannelsApi, EpgServiceApi and
     * SearchServiceApi.
     */
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * This is lazy and reached only through the lambda given to ApiCallerImpl, so it is created
     * after signIn has mapped the service URLs.
     */
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * The app database is shared by the channel repository, the indicator repository and the
     * recording interactors.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context)
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    private val recordings = RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller)
    /**
     * This reads the real clock, so it matters that the chosen events lie in the future.
     */
    private val clock = object : TimeProvider {
        override val now get() = DateTime.now()
        override val currentTimeMillis get() = System.currentTimeMillis()
    }

    /**
     * Sets the logger and resourcesIdler that BaseInteractor subclasses are given from outside;
     * the idler is a proxy whose every call returns null.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@EventDetailsViewModelTest.logger
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * This is lazy, so one ChannelRepositoryImpl is shared by every view model in a test and by
     * the explicit fetchChannels call; the channels microservice API is created only when its
     * lambda is called.
     */
    private val channels by lazy {
        ChannelRepositoryImpl(
            ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
            { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) }, db, permRepository, logger,
        )
    }

    /**
     * Each call makes a new interactor and view model; the event id reaches the view model through
     * SavedStateHandle, with the screen mode set to DIALOG.
     */
    private fun details(eventId: String): EventDetailsViewModel {
        val interactor = EventDetailsInteractor(
            EpgServiceImpl({ retrofitFactory.createInstance<EpgServiceApi>(routerApi) }, apiCaller),
            SearchServiceImpl({ retrofitFactory.createInstance<SearchServiceApi>(routerApi) }, apiCaller),
            EventsRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller), channels, clock, moshi, Dispatchers.IO,
        ).injected()
        return EventDetailsViewModel(
            SavedStateHandle(mapOf(EventDetailsViewModel.MEDIA_ID_KEY to eventId, EventDetailsViewModel.SCREEN_MODE_KEY to "DIALOG")),
            interactor,
            GetRecordingIndicatorInteractor(IndicatorRepositoryImpl(db, recordings, Dispatchers.IO), Dispatchers.IO).injected(),
            CreateRecordingInteractor(recordings, db),
            DeleteRecordingInteractor(recordings, db),
            permRepository,
            AppFeatureController,
        )
    }

    /** Runs the main looper until [read] gives a value that passes [until]. */
    private fun <T> eventually(read: () -> T, until: (T) -> Boolean): T {
        // Gives up after 15 seconds.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Runs the tasks posted to the paused main looper, so that results coming back from
            // the IO dispatcher reach the state.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as a read passes; otherwise it checks the deadline and sleeps 20 ms.
            read().takeIf(until)?.let { return it }
            // On timeout, the IllegalStateException names a fresh read of the state, taken after
            // the last check.
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    /** A coming episode of a series with cast, whose genre other series share, on one of the user's channels. */
    private val event = backend.data.events.first { e ->
        e.start.isAfter(Instant.now().plusSeconds(3600)) && e.channel.isSubscribed && e.programme.actors.isNotEmpty() &&
            backend.data.programmes().any { it.seriesId != null && it.seriesId != e.programme.seriesId && e.programme.genres.last() in it.genres }
    }

    @Before
    fun signIn() = runBlocking {
        // Both the JDK and the Joda default zones are set to the backend's zone, so the view
        // model's time text and the expected HH:mm agree.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalData.ZONE))
        DateTimeZone.setDefault(DateTimeZone.forID(LocalData.ZONE.id))
        // The view model gets AppFeatureController, which has to be initialised with a context
        // first.
        AppFeatureController.initFeatureController(context)
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        // The contract id from the session is also kept in PermRepository.
        permRepository.storeContractId(session.contractId)
        routerApi.mapApis(session.serviceUrls)
        // Logs in profile p-main with pin 1234 once the routes are mapped.
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    @After
    fun stop() = backend.close()

    @Test
    fun `an event's details show its title, time, cast and related events, and Play stays off before it airs`() {
        val viewModel = details(event.id)

        // Waits until loading is over and the state holds a title.
        val state = eventually({ viewModel.detailsPageState.value }) { !it.isLoading && it.title.isNotEmpty() }

        // Formats in the default zone set by signIn, so the interval matches the backend's start
        // and end in that zone.
        val time = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
        assertEquals(event.programme.title, state.title)
        assertEquals(event.channel.name, state.channelName)
        assertEquals("${time.format(event.start)}-${time.format(event.end)}", state.eventTimeInterval)
        // Directors and actors together, compared as sets so that order and repeats do not matter.
        assertEquals((event.programme.directors + event.programme.actors).toSet(), state.crew.map { it.name }.toSet())
        assertTrue(state.isCastAndCrewVisible && state.isRelatedEventsVisible)
        // The related events leave out the event being shown.
        assertTrue(state.relatedEvents.isNotEmpty() && state.relatedEvents.none { it is RelatedItemUi.Event && it.id == event.id })
        // The event starts more than an hour from now, so Play stays hidden.
        assertTrue(!state.isPlayButtonVisible)
    }

    @Test
    fun `Record on the details creates the recording and shows it as planned`() {
        val viewModel = details(event.id)
        // The record action is issued only once the details hold the playable media.
        eventually({ viewModel.detailsPageState.value }) { it.playableMedia != null }

        // With a default RecordingConfig, the state is expected to end in SINGLE_PLANNED.
        viewModel.onEvent(UiEvent.CreateRecordingConfirmed(RecordingConfig()))
        val recording = eventually({ viewModel.recordingRoutineState.value }) { it.recordingIndicator?.state == RecordingState.SINGLE_PLANNED }

        // The backend's recordings map holds event ids as its values.
        assertTrue(event.id in backend.recordings.values)
        assertEquals(RecordingButtonState.Planned(false), recording.recordingButtonState)
        assertTrue(recording.isRecordingStatusIndicatorVisible)
    }

    @Test
    fun `Record the whole series on a series episode's details makes a series recording and shows it planned`() {
        // Any subscribed series episode starting more than an hour from now.
        val episode = backend.data.events.first { it.start.isAfter(Instant.now().plusSeconds(3600)) && it.channel.isSubscribed && it.programme.seriesId != null }
        val viewModel = details(episode.id)
        // Waits until the state carries a series recording id before recording.
        eventually({ viewModel.detailsPageState.value }) { it.seriesRecordingId != null }

        // A series recording with 5 and 10 minutes of padding, not private.
        viewModel.onEvent(UiEvent.CreateRecordingConfirmed(RecordingConfig(shouldRecordSeries = true, prePaddingValue = 5, postPaddingValue = 10, isPrivateRecording = false)))

        eventually({ viewModel.recordingRoutineState.value }) { it.recordingIndicator?.state == RecordingState.SERIES_PLANNED }
        // The episode's event id is among the backend's recordings.
        assertTrue(episode.id in backend.recordings.values)
    }

    @Test
    fun `the details of an event list the events of the same genre and language among the related ones`() {
        // An episode of Lake Detectives still to come; the test expects The Glacier to share its
        // genre and language.
        val lakeDetectives = backend.data.events.first { it.programme.title == "Lake Detectives" && it.start.isAfter(Instant.now()) }
        // The user's channels, as the app keeps them once Live TV has loaded them.
        runBlocking(Dispatchers.IO) { channels.fetchChannels() }
        val viewModel = details(lakeDetectives.id)

        // Waits for the related list to be filled, not just for loading to end.
        val state = eventually({ viewModel.detailsPageState.value }) { !it.isLoading && it.relatedEvents.isNotEmpty() }

        // On failure, the related events are printed.
        assertTrue(state.relatedEvents.toString(), state.relatedEvents.any { it is RelatedItemUi.Event && it.title == "The Glacier" })
    }
}
