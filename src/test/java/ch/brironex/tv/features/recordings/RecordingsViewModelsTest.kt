/*
 * Runs the recordings view models with real interactors, the network recordings repository, a Room
 * database and HTTP clients pointed at a local backend started for each test instance. signIn
 * authenticates, maps the returned service URLs into routerApi, then logs a profile in and stores
 * its id and token; the backend is closed after each test. The movie and episode fields pick
 * events from the backend's data by their time relative to now, so tests can plan future
 * recordings or record past ones. Results are awaited by idling the Robolectric main looper in
 * eventually, and some tests check the backend's own recordings map directly.
 */
package ch.brironex.tv.features.recordings

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.recordings.CreateRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.DeleteRecordingInteractor
import ch.brironex.tv.domain.interactor.recordings.GetQuotaInfoInteractorImpl
import ch.brironex.tv.domain.interactor.recordings.GetRecordingsInteractorImpl
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.RecordingsRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.search.advanced.model.get
import ch.brironex.tv.features.search.advanced.model.getRecordingStatus
import ch.brironex.tv.features.traxis.viewmodel.recordings.RecordingCreationViewModel
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.recording.DeleteScenario
import ch.brironex.tv.ui.component.recording.RecordingButtonState
import ch.brironex.tv.ui.component.recording.RecordingConfig
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.Instant
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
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

/** The recordings view models with their real interactors and repositories, against the local backend as profile Anna. */
@RunWith(RobolectricTestRunner::class)
class RecordingsViewModelsTest {

    /**
     * A new backend per test instance, as JUnit builds one instance for each test method.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Collects every cookie a response sets and sends back those matching the request URL, for all
     * clients made from clientBuilder.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Each call gives a new builder tied to the shared cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * Built eagerly against the backend's authentication host, unlike the routed APIs, which need
     * signIn to map their URLs first.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * Built on first use, which signIn reaches only after mapApis.
     */
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * Cleared off the main thread, as Room requires, so rows from an earlier test stay out.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    /**
     * The one repository behind every interactor here and behind the direct repository calls in
     * the tests.
     */
    private val recordings = RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller)
    private val getRecordings = GetRecordingsInteractorImpl(recordings, db)
    private val deleteRecording = DeleteRecordingInteractor(recordings, db)
    /**
     * Only this interactor is given a logger and an idler; the proxy idler answers every call with
     * null.
     */
    private val quota = GetQuotaInfoInteractorImpl(recordings).apply {
        logger = AndroidLogger
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * Movies on subscribed channels that have already ended, which can still be recorded.
     */
    private val pastMovies = backend.data.events.filter { it.programme.type == "movie" && it.channel.isSubscribed && it.end.isBefore(Instant.now()) }
    /**
     * Starts more than an hour (3600 s) from now, so it stays planned rather than running while
     * the test runs.
     */
    private val comingMovie = backend.data.events.first { it.programme.type == "movie" && it.channel.isSubscribed && it.start.isAfter(Instant.now().plusSeconds(3600)) }
    /**
     * An episode of one series on one channel, also more than an hour away, for the series test.
     */
    private val comingEpisode = backend.data.events.first { it.programme.key == "alpine-rescue" && it.channel.id == "alpen-tv" && it.start.isAfter(Instant.now().plusSeconds(3600)) }

    /** Observes [live] and runs the main looper until its value passes [until]. */
    private fun <T> eventually(live: LiveData<T>, until: (T) -> Boolean): T = eventually({ live.value }) { it != null && until(it) }!!

    /**
     * read may give null only where T allows it; until alone decides when to stop. The 15-second
     * limit and the 20 ms sleep match the waits in the Live TV tests.
     */
    private fun <T> eventually(read: () -> T, until: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read().takeIf(until)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    /**
     * An empty observer that is never removed, keeping the LiveData active so its value keeps
     * updating.
     */
    private fun <T> LiveData<T>.observed() = apply { observeForever { } }

    private fun overview() = RecordingsViewModel(getRecordings, deleteRecording, quota)

    @Before
    fun signIn() = runBlocking {
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        routerApi.mapApis(session.serviceUrls)
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    @After
    fun stop() = backend.close()

    @Test
    fun `the overview shows the recorded, series and planned rows and the quota`() {
        // Planned before the view model exists, so its first load already holds the row.
        runBlocking { recordings.createRecording(comingMovie.id, "5", "5") }
        val viewModel = overview()

        // Waits for a load that has finished and shows a planned row; first takes the rows out of
        // the rows-and-loading pair.
        val rows = eventually(viewModel.getRecordingsAndLoading().observed()) { (rows, loading) -> !loading && rows.plannedRecordings.isNotEmpty() }.first
        val quotaInfo = eventually(viewModel.getCustomerQuotaInfo().observed()) { true }

        // rec-1 is the recording the backend already holds.
        assertEquals(listOf("rec-1"), rows.singleRecordings.map { it.id })
        assertEquals(listOf(comingMovie.programme.title), rows.plannedRecordings.map { it.programName })
        assertTrue(rows.seriesRecordings.isEmpty())
        assertEquals(6000, quotaInfo.maxAvailableMinutes)
        assertTrue(quotaInfo.totalUsedMinutes > 120)
    }

    @Test
    fun `a section lists its recordings and highlights the minutes they take`() {
        val viewModel = RecordingSectionViewModel(getRecordings, deleteRecording, quota)

        // The section is not loaded until asked for.
        viewModel.loadSectionData(RecType.Single)
        val section = eventually(viewModel.getSectionDetailsAndLoading().observed()) { (section, loading) -> !loading && section.recordingsList.isNotEmpty() }.first
        // Waits past any early quota value with nothing highlighted.
        val quotaInfo = eventually(viewModel.getQuotaInfo().observed()) { it.highlightedMinutes > 0 }

        assertEquals(R.string.recordings_single_title, section.sectionTitleResource)
        assertEquals(listOf("rec-1"), section.recordingsList.map { it.id })
        assertTrue(quotaInfo.highlightedMinutes >= 120)
    }

    @Test
    fun `single and series recordings are made with the guard times chosen, and a series shows its episodes`() {
        val indicators = IndicatorsStateViewModel(CreateRecordingInteractor(recordings, db), deleteRecording)

        // Guard times of 3 and 7 minutes are expected back in milliseconds: 3 × 60000 = 180000 and
        // 7 × 60000 = 420000.
        indicators.onRecordEventRequested(comingMovie.id, null, comingMovie.channel.id, RecordingConfig(prePaddingValue = 3, postPaddingValue = 7))
        // Planned(false) marks a single recording; the series request below waits for
        // Planned(true).
        eventually({ indicators.state.value.indicators.getRecordingStatus(comingMovie.id) }) { it == RecordingButtonState.Planned(false) }
        indicators.onRecordEventRequested(comingEpisode.id, "series-alpine-rescue", "alpen-tv", RecordingConfig(shouldRecordSeries = true))
        // The episode's indicator carries the series recording's id, which the details view model
        // loads next.
        val seriesId = eventually({ indicators.state.value.indicators.firstOrNull { it.eventId == comingEpisode.id } }) {
            it?.buttonState == RecordingButtonState.Planned(true)
        }!!.recordingId!!
        // right holds the successful result, which must have exactly one indicator for the movie.
        val single = runBlocking { recordings.getRecordingIndicator(comingMovie.id) }.right.values.single()
        val details = SeriesDetailsViewModel(getRecordings, deleteRecording, quota)
        details.getSeriesDetails(seriesId, true)
        val series = eventually(details.seriesDetails.observed()) { it.childrenRecordings.isNotEmpty() }

        assertEquals("180000 420000", "${single.guardTimeStartMs} ${single.guardTimeEndMs}")
        assertEquals("Alpine Rescue", series.title)
        // The backend's recordings map must hold the episode's event id among its values.
        assertTrue(comingEpisode.id in backend.recordings.values)
        assertTrue(series.childrenRecordings.all { it.programName == "Alpine Rescue" })
    }

    @Test
    fun `the player's recording dialog records a programme of no series with the shorter end guard time chosen`() {
        val creation = RecordingCreationViewModel(CreateRecordingInteractor(recordings, db), SavedStateHandle())
        creation.mediaMetadata = RecordingCreationViewModel.MediaMetadata(comingMovie.id, null, comingMovie.channel.id, 0, 0, comingMovie.programme.title)
        creation.seriesRecording.value = false

        // One step down on the end guard time; the assertion shows start at 300000 ms, or 5
        // minutes, and end at 120000 ms, or 2 minutes.
        creation.decreaseGuardTimeEnd()
        creation.startRecording()
        // mediaId takes the event id once the recording has been started.
        eventually(creation.mediaId.observed()) { it == comingMovie.id }

        val single = runBlocking { recordings.getRecordingIndicator(comingMovie.id) }.right.values.single()
        assertEquals("300000 120000", "${single.guardTimeStartMs} ${single.guardTimeEndMs}")
    }

    @Test
    fun `a recording whose delete the backend refuses keeps its indicator, so it can be deleted again`() {
        val indicators = IndicatorsStateViewModel(CreateRecordingInteractor(recordings, db), deleteRecording)
        // The children of the view model's job are its running coroutines, so a count of zero
        // means every request has finished, whatever it did to the state.
        val requests = indicators.viewModelScope.coroutineContext.job.children
        indicators.onRecordEventRequested(comingMovie.id, null, comingMovie.channel.id, RecordingConfig())
        eventually({ requests.count() }) { it == 0 }
        val planned = indicators.state.value.indicators.get(comingMovie.id)
        // The backend knows no such profile and refuses the delete.
        permRepository.storeProfileId("p-gone")

        indicators.onDeleteEventRequested(comingMovie.id, DeleteScenario.Single)
        eventually({ requests.count() }) { it == 0 }

        // Before the delete the indicator was planned, and the refused delete leaves it unchanged.
        assertEquals(RecordingButtonState.Planned(false), planned?.buttonState)
        assertEquals(planned, indicators.state.value.indicators.get(comingMovie.id))
    }

    @Test
    fun `recordings selected in the overview are deleted or cancelled, and the quota follows`() {
        runBlocking {
            // Picks an ended movie the backend has not recorded yet; with rec-1 this makes two
            // single rows besides the one planned row.
            recordings.createRecording(pastMovies.first { it.id !in backend.recordings.values }.id, "5", "5")
            recordings.createRecording(comingMovie.id, "5", "5")
        }
        val viewModel = overview()
        val rows = eventually(viewModel.getRecordingsAndLoading().observed()) { (rows, loading) -> !loading && rows.singleRecordings.size == 2 && rows.plannedRecordings.size == 1 }.first
        val usedBefore = eventually(viewModel.getCustomerQuotaInfo().observed()) { true }.totalUsedMinutes

        // Erases every single and planned row; no series rows are passed.
        viewModel.eraseRecordings(rows.singleRecordings, emptyList(), rows.plannedRecordings)
        // An empty map on the backend shows every delete got through; only then is the view model
        // told to reload.
        eventually({ backend.recordings.size }) { it == 0 }
        viewModel.refreshRecordings()

        eventually(viewModel.getRecordingsAndLoading()) { (rows, _) -> rows.hasEmptyResults }
        // The wait skips quota values not yet below usedBefore; with nothing recorded the used
        // minutes must be 0.
        assertEquals(0, eventually(viewModel.getCustomerQuotaInfo()) { it.totalUsedMinutes < usedBefore }.totalUsedMinutes)
    }
}
