/*
 * Drives the advanced search view model and the person, genre and episode search view model end to
 * end, over real interactors, repositories, Retrofit clients and the Room database, all aimed at a
 * local backend started for each test instance. Before each test, signIn authenticates the
 * account, maps the service routes that come back and logs in the main profile. It stores the
 * contract, the profile id and the token in the shared PermRepository, so every API made later
 * finds its routes there. Tests then push actions, run the main looper through eventually until
 * the state settles, and compare it with the backend's seeded data.
 */
package ch.brironex.tv.features.search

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
import ch.brironex.tv.data.repository.SearchRepositoryImpl
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.epg.AdvancedSearchInteractorImpl
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.domain.interactor.search.RecentSearchInteractorImpl
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.search.advanced.AdvancedSearchViewModel
import ch.brironex.tv.features.search.advanced.SearchViewModel
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchScreenState
import ch.brironex.tv.features.search.advanced.model.EventTime
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.SearchSubject
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.localbackend.LocalData
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicLong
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

/** The search view models with their real interactors and repositories, against the local backend as profile Anna. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, closed again
     * in stop.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Keeps every cookie any response sets, in memory, and returns those Cookie.matches accepts
     * for the request's host, path and scheme. All clients from clientBuilder share it. A cookie
     * set twice is kept twice.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Each get gives a fresh builder, but every one of them carries the same cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * This client goes through backend.trust and is built directly on the authenticate host,
     * because the routes for the other services are known only after authentication.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * Created on first use, which comes after signIn has mapped the routes into routerApi;
     * apiCaller reaches it through a lambda for the same reason.
     */
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    private val db = QuicklineDataBaseImpl.createOrGet(context)
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    // Each read is a millisecond later, so recent searches keep the order they were stored in.
    private val clock = object : TimeProvider {
        // incrementAndGet makes each read one millisecond later than the last, starting from the
        // wall clock at construction: reads give T+1, T+2 and so on. now goes through
        // currentTimeMillis, so reading a DateTime also advances the counter.
        private val millis = AtomicLong(System.currentTimeMillis())
        override val now get() = DateTime(currentTimeMillis)
        override val currentTimeMillis get() = millis.incrementAndGet()
    }

    /**
     * Built on first use inside a test, after signIn. The channel repository joins the network
     * channel source, a channel microservice repository made on demand, the database and the
     * stored profile. Searches run on Dispatchers.IO.
     */
    private val interactor by lazy {
        val channels = ChannelRepositoryImpl(
            ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
            { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) }, db, permRepository, logger,
        )
        AdvancedSearchInteractorImpl(
            SearchServiceImpl({ retrofitFactory.createInstance<SearchServiceApi>(routerApi) }, apiCaller),
            EpgServiceImpl({ retrofitFactory.createInstance<EpgServiceApi>(routerApi) }, apiCaller), moshi, channels, Dispatchers.IO,
        ).injected()
    }

    /**
     * Gives the interactor the shared logger and a java.lang.reflect.Proxy on
     * CombinedIdlingResources that answers each call with null and does nothing else.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@SearchViewModelsTest.logger
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * Each call gives a new view model with its own recent-search interactor, whose repository
     * stamps entries with the incrementing clock.
     */
    private fun advancedSearch() =
        AdvancedSearchViewModel(interactor, RecentSearchInteractorImpl(SearchRepositoryImpl(db, permRepository, clock), Dispatchers.IO))

    /**
     * Passes keyword and subject through SavedStateHandle under the view model's own keys, so the
     * view model starts from them with no further action.
     */
    private fun searchFor(subject: SearchSubject, keyword: String) =
        SearchViewModel(SavedStateHandle(mapOf(SearchViewModel.QUERY_KEY to keyword, SearchViewModel.SUBJECT_KEY to subject)), interactor)

    /** Runs the main looper until [read] gives a value that passes [until]. */
    private fun <T> eventually(read: () -> T, until: (T) -> Boolean): T {
        // After 15 seconds check throws IllegalStateException, with a fresh read of the value in
        // the message.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling runs the main-looper tasks already queued, such as state updates posted from
            // IO work; the 20 ms sleep lets that background work progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            read().takeIf(until)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    @Before
    fun signIn() = runBlocking {
        // Java and Joda time both default to the backend's zone, so day boundaries and HH:mm text
        // match the backend's seeded times.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalData.ZONE))
        DateTimeZone.setDefault(DateTimeZone.forID(LocalData.ZONE.id))
        AppFeatureController.initFeatureController(context)
        // The answer carries the service URLs, which mapApis must register before any API built
        // through routerApi is created.
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        routerApi.mapApis(session.serviceUrls)
        permRepository.storeContractId(session.contractId)
        // Logs in the main profile with its PIN. The id and token go into permRepository, which
        // apiCaller and routerApi were built with.
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    @After
    fun stop() = backend.close()

    @Test
    fun `a phrase lists the matching programmes in their categories, with channel, time and whether they are to come`() {
        val viewModel = advancedSearch()

        viewModel.onKeywordChanged("Glacier")
        // Waits until categories have arrived and loading has ended. The state is captured before
        // the category pick, so its categorySelected still shows the default.
        val state = eventually({ viewModel.state.value }) { it.categories.isNotEmpty() && !it.isLoading }
        viewModel.onSearchCategoryPicked(SearchCategory.Movies)
        // single fails unless Movies lists exactly one event.
        val movie = viewModel.state.value.visibleResults.single() as SearchResultUI.Event

        // The first seeded airing of that title that has not yet ended; the result must match it.
        val airing = backend.data.events.first { it.programme.title == "The Glacier" && it.end.isAfter(java.time.Instant.now()) }
        assertEquals(listOf(SearchCategory.Top, SearchCategory.Movies), state.visibleCategories)
        assertEquals(SearchCategory.Top, state.categorySelected)
        assertEquals(airing.id to airing.channel.name, movie.eventId to movie.channelName)
        assertEquals(airing.start.isAfter(java.time.Instant.now()), movie.isInTheFuture)
        // The text must end with the end time as HH:mm in the zone set in signIn; an airing ending
        // at 21:40 there gives text ending in "21:40".
        assertTrue(movie.dateTimeInfo!!.endsWith(DateTime(airing.end.toEpochMilli()).toString("HH:mm")))
    }

    @Test
    fun `a phrase without matches shows the empty state`() {
        val viewModel = advancedSearch()

        // Nothing in the seeded data matches this keyword.
        viewModel.onKeywordChanged("Zyxwv")

        // Waits for loading to end with the empty state shown, then also requires the list to be
        // empty.
        assertTrue(eventually({ viewModel.state.value }) { !it.isLoading && it.isEmptyResultsVisible }.visibleResults.isEmpty())
    }

    @Test
    fun `a phrase deleted before its search ran leaves no results`() {
        val viewModel = advancedSearch()

        viewModel.onKeywordChanged("Glacier")
        // The phrase reaches the search, which waits for the typing to pause, and is then deleted.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onKeywordChanged("")
        // Well past the typing pause and the answer a search for "Glacier" would get.
        val later = System.currentTimeMillis() + 2_000

        // The condition ignores the state and only waits for the time to pass, so the check sees
        // the state after any search for the deleted phrase would have answered.
        assertTrue(eventually({ viewModel.state.value }) { System.currentTimeMillis() > later }.categories.isEmpty())
    }

    @Test
    fun `the time tabs narrow a category of events to those aired or to come`() {
        // The event starts the given number of hours from now and lasts one hour; a negative
        // number places it in the past.
        fun event(id: String, hours: Int) = SearchResultUI.Event(
            eventId = id, posterFallback = 0, channelId = "c", eventTime = EventTime(DateTime.now().plusHours(hours), DateTime.now().plusHours(hours + 1)),
        )
        // No view model is used: visibleResults comes from the state alone.
        val state = AdvancedSearchScreenState(
            items = mapOf(SearchCategory.Movies to listOf(event("past", -5), event("soon", 2), event("later", 4))),
            categorySelected = SearchCategory.Movies,
        )

        // Under the default time range only the event five hours back shows; Upcoming shows the
        // ones two and four hours ahead, in list order.
        assertEquals(listOf("past"), state.visibleResults.map { (it as SearchResultUI.Event).eventId })
        assertEquals(listOf("soon", "later"), state.copy(timeRangeSelected = TimeRange.Upcoming).visibleResults.map { (it as SearchResultUI.Event).eventId })
    }

    @Test
    fun `chosen results are kept as at most five recent searches, newest first, and can be removed`() {
        val viewModel = advancedSearch()

        (1..6).forEach { n ->
            viewModel.onContentChosen("Search $n")
            // Each choice must reach the top of the list before the next one is made, so the six
            // entries are stored in the order 1 to 6.
            eventually<List<String>>({ viewModel.state.value.recentSearches }) { it.firstOrNull() == "Search $n" }
        }
        // Six choices with room for five leave 6, 5, 4, 3, 2, with Search 1 dropped; removing
        // Search 4 leaves the four asserted below.
        viewModel.onSearchRemoved("Search 4")

        assertEquals(listOf("Search 6", "Search 5", "Search 3", "Search 2"), eventually({ viewModel.state.value.recentSearches }) { "Search 4" !in it })
    }

    @Test
    fun `a person and a genre list their programmes, with the person's genres as filters`() {
        // Both view models start searching from their saved state alone.
        val person = searchFor(SearchSubject.Person, "Lea Brunner")
        val genre = searchFor(SearchSubject.Genre, "Drama")

        val byPerson = eventually({ person.getState().value }) { it.visibleResults.isNotEmpty() }
        val byGenre = eventually({ genre.getState().value }) { it.visibleResults.isNotEmpty() }

        assertEquals("Lea Brunner", byPerson.searchTitle)
        // The filter list opens with null, then the genres.
        assertEquals(listOf(null, "Drama", "Action", "Adventure"), byPerson.filters)
        // Only series results are compared; any single events in the genre list are ignored.
        assertEquals(setOf("series-alpine-rescue", "series-lake-detectives"), byGenre.visibleResults.filterIsInstance<SearchResultUI.Series>().map { it.seriesId }.toSet())
    }

    @Test
    fun `a series lists its episodes, narrowed by the season picked`() {
        // The keyword here is a series id; the title comes back as searchTitle.
        val viewModel = searchFor(SearchSubject.Episodes, "series-alpine-rescue")
        val all = eventually({ viewModel.getState().value }) { it.results.isNotEmpty() && !it.isLoading }

        viewModel.onAction(SearchViewModel.SearchAction.FilterPicked("2"))
        // Waits for the pick to reach the state and for the narrowed list to fill.
        val seasonTwo = eventually({ viewModel.getState().value }) { it.groupFilterSelected == "2" && it.visibleResults.isNotEmpty() }

        assertEquals("Alpine Rescue", all.searchTitle)
        assertEquals(listOf(null, "1", "2"), all.filters)
        // The unfiltered list holds episodes of both seasons.
        assertEquals(setOf("1", "2"), all.results.map { (it as SearchResultUI.Event).seasonNumber }.toSet())
        assertTrue(seasonTwo.visibleResults.all { (it as SearchResultUI.Event).seasonNumber == "2" })
    }
}
