/*
 * Wires the Live TV and channel list view models to real interactors, repositories, a Room
 * database and HTTP clients aimed at a local backend, then drives them the way a screen would.
 * JUnit builds a new instance for each test, so every field, backend included, is fresh per test.
 * signIn authenticates, maps the service URLs the session returns into routerApi, then logs a
 * profile in and stores its ids and token in permRepository, where later calls read them. View
 * model results land on the Robolectric main looper, so tests keep LiveData observed with followed
 * and poll with eventually until a value passes a check. The last two tests use the list adapters
 * alone, with no network.
 */
package ch.brironex.tv.features.livetv

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.channels.DeleteChannelListsInteractor
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase
import ch.brironex.tv.domain.interactor.channels.UpsertChannelListInteractor
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.channellist.ChannelListAction
import ch.brironex.tv.features.channellist.ChannelListManagementViewModel
import ch.brironex.tv.features.channellist.ChannelSelectorAdapter
import ch.brironex.tv.features.channellist.ChannelWithActionAdapter
import ch.brironex.tv.features.livetv.model.DataStatus
import ch.brironex.tv.features.livetv.model.ProgramItem
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import java.lang.reflect.Proxy
import java.time.Instant
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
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

/** The Live TV and channel list view models with their real interactors and repositories, against the local backend as profile Anna. */
@RunWith(RobolectricTestRunner::class)
class LiveTvViewModelsTest {

    /**
     * Started while the instance is built; stop closes it after the test.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Keeps every cookie a response sets and replays those matching the request URL, so cookies
     * set by one call go with later calls on any client built from clientBuilder.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * A Provider, so each factory gets its own builder while all of them share the one cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    /**
     * Both stores are ordinary private preferences here, mode 0 being Context.MODE_PRIVATE.
     */
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * Authentication goes to the backend's own host through a client passed through backend.trust;
     * the other APIs are resolved through routerApi instead.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * Lazy, so it is built on first use, which comes after signIn has called mapApis; apiCaller
     * gets it through a lambda, which also defers the build.
     */
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * Tables are cleared before any test step, off the main thread as Room requires, so rows left
     * by an earlier test cannot leak in.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val logger = AndroidLogger
    /**
     * This one network repository serves the channel repository, the interactors and the stored
     * helper, so they all see the same lists.
     */
    private val traxisChannels = ChannelsTraxisRepository.Network(TraxisService({ TraxisClient() }, routerApi, clientBuilder), context, cache, TimeUtils, permRepository, apiCaller)
    /**
     * The microservice API is also created inside a lambda, so it is only built when the
     * repository first asks for it.
     */
    private val channelRepository = ChannelRepositoryImpl(
        traxisChannels, { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) }, db, permRepository, logger,
    )

    // The busy marks only serve Espresso: none is watched here.
    private val idler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources

    /**
     * Sets the logger and the no-op idler on an interactor and returns it, so the call can sit
     * inline in a constructor argument.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@LiveTvViewModelsTest.logger
        resourcesIdler = idler
    }

    /**
     * StoreChannelListUseCase goes without injected(), so it gets only the idler and no logger.
     */
    private fun liveTv() = AllChannelsViewModel(
        channelRepository, StoreChannelListUseCase(permRepository).apply { resourcesIdler = idler }, GetProgramLiveAndRecordingInteractor(traxisChannels).injected(), permRepository,
    ).apply { onResume() } // as the screen does when it shows

    /**
     * Each call makes a new view model for one action; the list test makes a new one per step so
     * each step loads the stored list again. The prefix is what the expected default name "My list
     * 1" starts with.
     */
    private fun channelLists(action: ChannelListAction) = ChannelListManagementViewModel(
        channelRepository, UpsertChannelListInteractor(db, traxisChannels, permRepository).injected(),
        DeleteChannelListsInteractor(db, traxisChannels).injected(), Dispatchers.IO,
    ).apply {
        this.action = action
        defaultChannelListNamePrefix = "My list"
    }

    /** Observes for the rest of the test, as the screen does, and returns the latest value. */
    private fun <T> LiveData<T>.followed(): () -> T? {
        // Holds the latest emission; the observer is never removed and lives as long as the
        // LiveData.
        var last: T? = null
        observeForever { last = it }
        // Returns a reader, not a value, so eventually can read the latest emission again after
        // each looper pass.
        return { last }
    }

    /** Runs the main looper until [read] gives a value that passes [until]. */
    private fun <T> eventually(read: () -> T?, until: (T) -> Boolean = { true }): T {
        // Wall-clock limit of 15 seconds; the sleep between rounds gives IO threads and the
        // backend time to progress.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Runs every task queued on the paused main looper, where LiveData posts and observer
            // callbacks land.
            shadowOf(Looper.getMainLooper()).idle()
            // A null reading counts as not there yet, and a value failing until keeps the loop
            // going too.
            read()?.takeIf(until)?.let { return it }
            // Fails with the last reading in the message, such as "Still []" when rows never
            // arrived.
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    /**
     * Only visible rows count, so rows that a filter hides drop out of the names.
     */
    private fun names(rows: List<ProgramItem>) = rows.filter { it.isVisible }.map { it.channelInfo.channelName }

    @Before
    fun signIn() = runBlocking {
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        routerApi.mapApis(session.serviceUrls)
        permRepository.storeContractId(session.contractId)
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    /**
     * Closes the backend this instance started.
     */
    @After
    fun stop() = backend.close()

    @Test
    fun `Live TV lists the user's channels with the programme on air, and a phrase narrows the rows`() {
        val viewModel = liveTv()
        // The collections are kept observed as on the screen, though this test never reads them.
        viewModel.channelCollections.followed()
        val rows = viewModel.filteredProgramList.followed()
        val channels = eventually(rows) { it.isNotEmpty() }
        // Programme data is loaded per channel on request; the next wait holds until no row is
        // still LOADING.
        channels.forEach { viewModel.loadMediaForProgram(it.channelInfo.channelId) }
        val loaded = eventually(rows) { list -> list.all { it.dataStatus != DataStatus.LOADING } }
        // The assertion below expects this phrase to leave only Seeland 1 visible.
        viewModel.filterByPhrase("see land")
        val filtered = eventually(rows) { names(it).size == 1 }

        val now = Instant.now()
        // Expected rows: subscribed channels that are not adult, in the backend's order.
        val subscribed = backend.data.channels.filter { it.isSubscribed && !it.isAdult }
        assertEquals(subscribed.map { it.name }, names(loaded))
        // The kino-plus event on air at now: it started at or before now and ends after it.
        val onAir = backend.data.events.first { it.channel.id == "kino-plus" && it.start <= now && it.end > now }
        assertEquals(onAir.programme.title, loaded.single { it.channelInfo.channelId == "kino-plus" }.mediaInfo.title)
        assertEquals(listOf("Seeland 1"), names(filtered))
    }

    @Test
    fun `choosing a collection shows its channels and is remembered for the profile`() {
        val viewModel = liveTv()
        val collections = viewModel.channelCollections.followed()
        val rows = viewModel.filteredProgramList.followed()
        // Waits until a collection named Favourites exists, then takes that one collection.
        val favourites = eventually(collections) { list -> list.any { it.name == "Favourites" } }.single { it.name == "Favourites" }

        viewModel.storeCollectionSelection(favourites)

        assertEquals(listOf("Alpen TV", "Seeland 1", "Sport Arena"), names(eventually(rows) { names(it).size == 3 }))
        // The stored selection is polled rather than read once, since the waits above only cover
        // the rows.
        eventually({ permRepository.getChannelListSelected() }) { it == favourites.collectionId }
    }

    @Test
    fun `a channel list of three channels is created, reordered, made public, renamed with a channel removed and made private, and deleted`() {
        // Reads lists straight from the network repository, bypassing the database, with a map of
        // every backend channel by id; singleOrNull gives null when no list, or more than one, has
        // the name.
        fun stored(name: String) = runBlocking(Dispatchers.IO) {
            traxisChannels.loadChannelLists(false, backend.data.channels.associate { it.id to ch.brironex.tv.data.traxis.model.Channel(it.id, it.name) }, true)
        }.singleOrNull { it.name == name }
        val create = channelLists(ChannelListAction.Create)
        // The create flow loads all channels and proposes a default name built from the prefix.
        create.loadChannelsIfNotInitialized()
        val all = eventually(create.allChannels.followed())
        val name = eventually(create.channelListName.followed())
        create.setSelectedChannels(all.take(3))
        create.upsertChannelList()
        // Only the arrival of a response matters here; its content is not checked.
        eventually(create.upsertResponse.followed())
        // Found by the proposed name; !! fails the test when nothing was stored under it.
        val created = stored(name)!!
        // As Live TV does on its next resume: the lists are fetched again and kept in the database.
        runBlocking(Dispatchers.IO) { channelRepository.loadChannelLists().filterIsInstance<Resource.Success<*>>().take(2).collect() }

        val edit = channelLists(ChannelListAction.Edit(created.id))
        edit.loadChannelsIfNotInitialized()
        // Waits for the three stored channels, then reverses them, so a list of a, b, c is saved
        // as c, b, a.
        val selected = eventually(edit.selectedChannels.followed()) { it.size == 3 }
        edit.setSelectedChannels(selected.reversed())
        edit.setIsChannelListPublic(true)
        edit.upsertChannelList()
        eventually(edit.upsertResponse.followed())
        val updated = stored(name)!!
        // A new view model, so the reordered list comes from storage and not from the memory of
        // edit.
        val renaming = channelLists(ChannelListAction.Edit(created.id))
        renaming.loadChannelsIfNotInitialized()
        val reordered = eventually(renaming.selectedChannels.followed()) { it.size == 3 }
        renaming.setChannelListName("Weekend")
        // Drops the first of the reversed order: from c, b, a the list keeps b, a.
        renaming.setSelectedChannels(reordered.drop(1))
        renaming.setIsChannelListPublic(false)
        renaming.upsertChannelList()
        eventually(renaming.upsertResponse.followed())
        val renamed = stored("Weekend")!!
        // The older edit view model deletes by the id, which the renamed list still has.
        edit.deleteChannelList(created.id)
        eventually(edit.deleteResponse.followed())

        assertEquals("My list 1", name)
        // Each pair checks order and isPersonal in one assert: a new list has isPersonal true, and
        // making it public turns it false.
        assertEquals(all.take(3).map { it.id } to true, created.map { it.id } to created.isPersonal)
        assertEquals(all.take(3).map { it.id }.reversed() to false, updated.map { it.id } to updated.isPersonal)
        assertEquals(all.take(3).map { it.id }.reversed().drop(1) to true, renamed.map { it.id } to renamed.isPersonal)
        // Neither the first name nor the new one finds a list any more.
        assertTrue(stored(name) == null && stored("Weekend") == null)
    }

    @Test
    fun `the list editor's rows keep the order they are dragged to, past several at once, and a stale position removes nothing`() {
        val (a, b, c, d) = backend.data.channels.take(4).map { ch.brironex.tv.data.traxis.model.Channel(it.id, it.name) }
        val editor = ChannelWithActionAdapter(Picasso.Builder(context).build()).apply { selectedChannels = mutableListOf(a, b, c, d) }

        // From a, b, c, d: onMove(0, 2) gives b, c, a, d; onMove(3, 2) gives b, c, d, a.
        editor.onMove(0, 2)
        editor.onMove(3, 2)
        // Positions -1 and 4 lie outside the four rows and remove nothing; position 0 removes b,
        // leaving c, d, a.
        listOf(-1, 4, 0).forEach(editor::onSwipe)

        assertEquals(listOf(c, d, a), editor.selectedChannels)
    }

    @Test
    fun `the channel picker shows only the channels matching a search typed before they arrived`() {
        val channels = backend.data.channels.take(4).map { ch.brironex.tv.data.traxis.model.Channel(it.id, it.name) }
        val picker = ChannelSelectorAdapter(Picasso.Builder(context).build()).apply {
            // The query is set before any channels exist; the assertion shows it is applied once
            // availableChannels is set.
            query = channels[2].name
            availableChannels = channels
        }

        // Only the first itemCount entries are compared, as those are the rows the adapter
        // reports.
        assertEquals(listOf(channels[2]), picker.channels.take(picker.itemCount))
    }
}
