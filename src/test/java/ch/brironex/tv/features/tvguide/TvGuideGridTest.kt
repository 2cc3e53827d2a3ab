/*
 * Drives the EPG grid view inside a Robolectric activity, fed by the Live TV channels view model
 * and the events-by-day view model, over the network channel repository against a local backend.
 * guide() wires the chain: loading the channel collections yields a channel list, which becomes
 * the grid's data. The grid then asks for each channel's day, and the answer is merged into the
 * same EPGData and redrawn. Listeners record every day load, every jump-mark update and every
 * tapped event in lists the tests assert on. The time of day can be pinned through
 * TimeUtils.mockedHoursAndMinutes, which stop resets.
 */
package ch.brironex.tv.features.tvguide

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.data.traxis.model.toMediaDto
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.channels.GetChannelWithEventsByDayUseCase
import ch.brironex.tv.domain.interactor.channels.GetProgramLiveAndRecordingInteractor
import ch.brironex.tv.domain.interactor.channels.StoreChannelListUseCase
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.livetv.viewmodel.AllChannelsViewModel
import ch.brironex.tv.features.traxis.viewmodel.channels.GetChannelWithEventsByDayViewModel
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.localbackend.LocalData
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import java.time.LocalTime
import java.time.ZonedDateTime
import java.util.TimeZone
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.converter.moshi.MoshiConverterFactory
import se.melravel.tvepg.epg.EPG
import se.melravel.tvepg.epg.EPGData
import se.melravel.tvepg.epg.EPGScrollListener

/**
 * The guide's grid joined to the Live TV channels and the events by day as the TV guide screen
 * joins them, against the local backend as profile Anna.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-mdpi")
class TvGuideGridTest {

    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val logger = AndroidLogger
    /**
     * One proxy on CombinedIdlingResources, answering each call with null, goes to every
     * interactor and use case built here.
     */
    private val idler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    /**
     * A single network channel source shared by the channel repository, the live-and-recording
     * interactor and the events-by-day use case.
     */
    private val traxisChannels = ChannelsTraxisRepository.Network(TraxisService({ TraxisClient() }, routerApi, clientBuilder), context, cache, TimeUtils, permRepository, apiCaller)
    private val channelRepository = ChannelRepositoryImpl(
        traxisChannels, { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) },
        QuicklineDataBaseImpl.createOrGet(context), permRepository, logger,
    )

    /**
     * Set in guide and read by the load callback and eventStarts; reading it before guide runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var epgData: EPGData
    /**
     * Each channel and day the grid asked to load, in request order.
     */
    private val loads = mutableListOf<Pair<String, TimeUtils.DAY>>()
    /**
     * The two strings the grid passes to moveDay, compared with the jump-mark labels.
     */
    private val marks = mutableListOf<Pair<String, String>>()
    /**
     * Each event tapped in the grid.
     */
    private val clicked = mutableListOf<MediaDto>()

    @Before
    fun signIn() = runBlocking {
        // The backend's days are Zurich days, as are the guide's.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalData.ZONE))
        DateTimeZone.setDefault(DateTimeZone.forID(LocalData.ZONE.id))
        // The answer carries the service URLs that mapApis registers below.
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        permRepository.storeContractId(session.contractId)
        // Mapped before loginApi is first read on the next line, since its lazy creation uses the
        // routes.
        routerApi.mapApis(session.serviceUrls)
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    @After
    fun stop() {
        // The pinned time lives on the TimeUtils object, so it is cleared here to keep it out of
        // later tests.
        TimeUtils.mockedHoursAndMinutes = null
        backend.close()
    }

    /** The grid in an activity, fed as TVGuideFragment feeds it. */
    private fun guide(): EPG {
        val channels = AllChannelsViewModel(
            channelRepository, StoreChannelListUseCase(permRepository),
            GetProgramLiveAndRecordingInteractor(traxisChannels).apply { logger = this@TvGuideGridTest.logger; resourcesIdler = idler },
            permRepository,
        )
        val events = GetChannelWithEventsByDayViewModel(GetChannelWithEventsByDayUseCase(traxisChannels).apply { resourcesIdler = idler })
        // setup takes the activity through create, start and resume, so the grid is attached in
        // the fixed screen the @Config qualifiers give.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val epg = EPG(activity)
        activity.setContentView(epg)
        epgData = channels.epgData
        // For each requested channel and day, the events are fetched and merged into epgData.
        // Entries that toMediaDto turns into null are dropped, then the grid redraws.
        epg.setEPGLoadListener { channelId, day ->
            loads += channelId to day
            events.getChannelWithEventsByDay(channelId, day) { payload ->
                epgData.updateData(payload.mapValues { entry -> entry.value.mapNotNull { it.toMediaDto() } })
                epg.redraw(false)
            }
        }
        epg.setEPGScrollListener(object : EPGScrollListener {
            override fun onScroll(direction: String) {}
            override fun moveDay(channel: String, event: String, day: TimeUtils.DAY) { marks += channel to event }
        })
        epg.setEPGClickListener { _, _, media -> clicked += media }
        // Keeps an active observer on the collections LiveData.
        channels.channelCollections.observeForever { }
        // Each new channel list replaces the grid's rows, and the data is set on the grid again.
        channels.allChannelsOfCollection.observeForever {
            epgData.setChannels(it)
            epg.setEPGData(epgData)
        }
        // Starts the chain: collections, then their channels, then the grid's day loads.
        channels.loadCollections()
        return epg
    }

    /**
     * Same polling as elsewhere, with the loads requested so far in the failure message.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "Loads $loads" }
            Thread.sleep(20)
        }
    }

    /** Start times of the events the grid holds for [channel]. */
    private fun eventStarts(channel: String): Set<Long> {
        // first throws NoSuchElementException when no row holds that channel.
        val row = (0 until epgData.channelCount).first { epgData.getChannel(it).id == channel }
        // Events without a start time are left out; the set spans every event the row holds,
        // whatever its day.
        return epgData.getEvents(row).mapNotNull { it.startsAt?.millis }.toSet()
    }

    /**
     * True once some load was requested and every requested channel shows events; while no load
     * has been requested it stays false.
     */
    private fun loaded() = loads.isNotEmpty() && loads.all { eventStarts(it.first).isNotEmpty() }

    /**
     * The backend event on the channel that covers the instant; each !! throws if the channel or
     * the event is missing.
     */
    private fun startOfEventAt(channel: String, time: ZonedDateTime) =
        backend.data.eventAt(backend.data.channel(channel)!!, time.toInstant())!!.start.toEpochMilli()

    @Test
    fun `the guide shows the user's channels with today's events, and tomorrow's once moved a day on`() {
        val epg = guide()
        idleUntil(::loaded)
        // Noon today in the backend zone.
        val today = ZonedDateTime.now(LocalData.ZONE).withHour(12).withMinute(0).withSecond(0)
        // Copied now, as loads and the row keep changing after the move.
        val shown = loads.toList()
        val alpen = eventStarts("alpen-tv")

        // Scrolls by tomorrow noon's epoch milliseconds.
        epg.scrollBy(today.plusDays(1).toInstant().toEpochMilli())
        // Waits for a tomorrow load and for today's noon event to leave the row, so the row's
        // events were replaced, not added to.
        idleUntil { loads.any { it.second == TimeUtils.DAY.TOMORROW } && !eventStarts("alpen-tv").contains(startOfEventAt("alpen-tv", today)) }

        val subscribed = backend.data.channels.filter { it.isSubscribed && !it.isAdult }.map { it.id }.toSet()
        // The first loads are exactly the subscribed non-adult channels, each for today.
        assertEquals(subscribed.map { it to TimeUtils.DAY.TODAY }.toSet(), shown.toSet())
        assertTrue(startOfEventAt("alpen-tv", today) in alpen)
        assertTrue(startOfEventAt("alpen-tv", today.plusDays(2)) !in alpen)
        // After the move the row holds the event on air at noon two days on, which the first row
        // did not.
        assertTrue(startOfEventAt("alpen-tv", today.plusDays(2)) in eventStarts("alpen-tv"))
        // Every load after the first batch is a tomorrow load for the same channels.
        assertEquals(subscribed.map { it to TimeUtils.DAY.TOMORROW }.toSet(), loads.drop(shown.size).toSet())
    }

    @Test
    fun `the jump marks move the grid from now to 20 15 and back, where a tap opens the event on air`() {
        // Pins the time of day to 10:00, well before the 20:15 mark.
        TimeUtils.mockedHoursAndMinutes = LocalTime.of(10, 0)
        val epg = guide()
        idleUntil(::loaded)
        // The pair starts as an empty string and "20:15".
        val atStart = marks.last()

        // After jump(false) the pair holds the now label and an empty string.
        epg.jump(false)
        val atPrimeTime = marks.last()
        epg.tapAtFocus()
        epg.jump(true)

        // 20:16 today, the time tapAtFocus hits.
        val primeTime = ZonedDateTime.now(LocalData.ZONE).withHour(20).withMinute(16).withSecond(0)
        assertEquals("" to "20:15", atStart)
        assertEquals(context.getString(ch.brironex.tv.presentation.R.string.epg_jump_mark_now) to "", atPrimeTime)
        // The tapped event must be the one the backend has on air at 20:16 on the first channel
        // loaded, taken here as the first row.
        assertEquals(startOfEventAt(loads.first().first, primeTime), clicked.single().startsAt!!.millis)
        // jump(true) brings the marks back to where they started.
        assertEquals(atStart, marks.last())
    }

    /** A tap a minute after the focus time (half an hour into the programme area) on the first row. */
    private fun EPG.tapAtFocus() {
        // The mdpi qualifier gives a density of 1, so x is 196 and y is 64 pixels from the view's
        // origin.
        val density = resources.displayMetrics.density
        val x = (72 + 31 * 4) * density
        val y = (32 + 32) * density
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart, which the grid handles as a tap.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
