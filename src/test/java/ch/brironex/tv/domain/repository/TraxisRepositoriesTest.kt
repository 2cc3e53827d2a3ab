/*
 * Runs the Traxis channel, event and recording repositories against a LocalBackend that is started
 * for each test instance and closed after the test. signIn authenticates, maps the service URLs
 * into RouterApiImpl and logs in profile p-main. It stores the profile id and token in
 * PermRepository, where the repositories read them. Every HTTP client comes from one builder
 * provider that shares an in-memory cookie jar, so cookies set by the backend reach later calls.
 * Failures reach the tests as BaseRepository.LeftException or as the left side of an Either, and
 * expectations are derived from backend.data.
 */
package ch.brironex.tv.domain.repository

import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.database.entity.ProfileEntity
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.traxis.model.Channel
import ch.brironex.tv.data.traxis.model.Recording
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.recordings.model.ContentRecordingStatus
import ch.brironex.tv.domain.repository.RecordingsRepository.RecordingsType
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.localbackend.LocalBackend
import com.squareup.moshi.Moshi
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory

/** The Traxis repositories, through BaseRepository and TraxisService, against the local backend as signed-in profile Anna. */
@RunWith(RobolectricTestRunner::class)
class TraxisRepositoriesTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh backend and fresh
     * repositories.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    /**
     * Cookies are kept in a list and returned only for the URLs they match.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * Each get gives a new builder, and all of them use the same cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    /**
     * PermRepository gets two ordinary SharedPreferences files here; nothing is encrypted in this
     * test.
     */
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    /**
     * The authenticate API gets a fixed host from the backend and a client from backend.trust,
     * while the other APIs are reached through RouterApiImpl.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), MoshiConverterFactory.create(moshi))
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * This is lazy and handed to ApiCallerImpl only as a lambda, so the LoginApi is created on
     * first use, after signIn has mapped the service URLs into routerApi.
     */
    private val loginApi by lazy { QlRetrofitFactory(clientBuilder, MoshiConverterFactory.create(moshi)).createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    private val service = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    /**
     * A memory cache sits in front of the network; its content decides what an unforced load
     * returns.
     */
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val channels = ChannelsTraxisRepository.Network(service, context, cache, TimeUtils, permRepository, apiCaller)
    private val events = EventsRepository.Network(service, context, cache, TimeUtils, permRepository, apiCaller)
    private val recordings = RecordingsRepository.Network(service, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller)
    /**
     * Every backend channel as a Channel keyed by id, the form the channel-list calls take.
     */
    private val allChannels = backend.data.channels.associate { it.id to Channel(it.id, it.name) }
    /**
     * Fixed once per test, so every event filter compares against the same instant.
     */
    private val now = Instant.now()

    @Before
    fun signIn() = runBlocking {
        // Authenticates with the backend's fixed credentials; the session carries the service URLs
        // that mapApis routes the later APIs to.
        val session = apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, LocalBackend.PASSWORD))
        }
        routerApi.mapApis(session.serviceUrls)
        // Logs in profile p-main with pin 1234; storing the profile id and token next is what
        // makes the tests run as Anna.
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }
        permRepository.storeProfileId(login.profile.id)
        permRepository.storeProfileAccessToken(login.profileToken)
    }

    @After
    fun stop() = backend.close()

    /**
     * Expects call to throw BaseRepository.LeftException and returns its failure. A successful
     * call raises AssertionError, which the catch does not take. Any other exception also
     * propagates, so both cases fail the test.
     */
    private suspend fun failureOf(call: suspend () -> Any): Failure =
        try {
            call()
            throw AssertionError("The call succeeded")
        } catch (left: BaseRepository.LeftException) {
            left.failure
        }

    /**
     * Returns the first backend event on the channel that meets condition; if there is none, first
     * throws NoSuchElementException.
     */
    private fun event(channelId: String, condition: (LocalBackendEvent) -> Boolean) =
        backend.data.events.first { it.channel.id == channelId && condition(it) }

    @Test
    fun `channel lists are created, updated, made public and deleted`() = runBlocking<Unit> {
        // upsertChannelList returns the new list's id, which is used to find the list in later
        // loads.
        val id = channels.upsertChannelList("Evening", false, listOf(allChannels.getValue("kino-plus"), allChannels.getValue("alpen-tv")), "")
        val created = channels.loadChannelLists(true, allChannels, true).single { it.id == id }
        channels.updateChannelList(id, "Evening films", listOf(allChannels.getValue("kino-plus")))
        channels.makeChannelListPublic(id)
        val updated = channels.loadChannelLists(true, allChannels, true).single { it.id == id }
        // This name differs from the current name Evening films only in case, and it is still
        // refused as not unique.
        val duplicate = failureOf { channels.createChannelList("evening films") }
        channels.deleteChannelList(id)

        assertEquals(listOf("kino-plus", "alpen-tv"), created.map { it.id })
        assertEquals(true, created.isPersonal)
        assertEquals("Evening films" to listOf("kino-plus"), updated.name to updated.map { it.id })
        // Once made public, the list keeps its owner p-main but is no longer personal.
        assertEquals("p-main" to false, updated.profileId to updated.isPersonal)
        assertTrue(duplicate is Failure.NotUniqueChannelListNameError)
        // After deletion the list no longer appears, even in a forced load.
        assertTrue(channels.loadChannelLists(false, allChannels, true).none { it.id == id })
    }

    @Test
    fun `a request is answered from the cache unless a refresh is forced`() = runBlocking<Unit> {
        // The forced load fills the cache.
        channels.loadChannelLists(false, allChannels, true)
        val id = channels.createChannelList("Sport")

        // The unforced load is served from the cache filled before the list was created, so the
        // new list is missing; only the forced load sees it.
        assertTrue(channels.loadChannelLists(false, allChannels, false).none { it.id == id })
        assertTrue(channels.loadChannelLists(false, allChannels, true).any { it.id == id })
    }

    @Test
    fun `a channel's events are read for today and for tomorrow`() = runBlocking<Unit> {
        // Both variants return a map keyed by channel id; getValue throws if seeland-1 is absent.
        val today = channels.getChannelWithEventsByDay("seeland-1", TimeUtils.DAY.TODAY).right.getValue("seeland-1")
        val tomorrow = channels.getChannelWithEventsByDayWithoutEither("seeland-1", TimeUtils.DAY.TOMORROW).getValue("seeland-1")

        // A day's window opens at 22:00 UTC the evening before and spans 40 hours.
        for ((day, media) in listOf(TimeUtils.DAY.TODAY to today, TimeUtils.DAY.TOMORROW to tomorrow)) {
            // The string form of TimeUtils.DAY is parsed as an offset date-time, which gives the
            // window's start instant.
            val start = OffsetDateTime.parse(day.toString()).toInstant()
            // An event counts if it overlaps the window, meaning it ends after the start and
            // starts before the end. For TODAY the window runs from 22:00 UTC the evening before
            // to 14:00 UTC the next day, so events from both neighbouring days are listed.
            val aired = backend.data.events.filter {
                it.channel.id == "seeland-1" && it.end.isAfter(start) && it.start.isBefore(start.plus(Duration.ofHours(40)))
            }
            // The order must match the backend's, not just the content.
            assertEquals(aired.map { it.id }, media.map { it.id })
            assertEquals(aired.map { it.programme.title }, media.map { it.name })
        }
    }

    @Test
    fun `an event is read by its id and by its channel and a time, and an unknown one is refused`() = runBlocking<Unit> {
        // An event still to come on kino-plus.
        val event = event("kino-plus") { it.start.isAfter(now) }

        val byId = events.getEvent(event.id).right
        // Any time inside the event finds it; here that is 90 seconds after its start.
        val byTime = events.getEventByChannelAndTime("p-main", "kino-plus", DateTime(event.start.plusSeconds(90).toEpochMilli())).right

        assertEquals(event.programme.title to "Kino Plus", byId.name to byId.channel!!.name)
        assertEquals(event.start.toEpochMilli() to event.end.toEpochMilli(), byId.startsAt!!.millis to byId.endsAt!!.millis)
        assertEquals(event.id, byTime.id)
        // An id the backend does not hold gives UnknownEventIdError on the left side.
        assertTrue(events.getEvent("kino-plus-0").left is Failure.UnknownEventIdError)
    }

    @Test
    fun `the customer's quota goes down by what is recorded`() = runBlocking<Unit> {
        // A kino-plus event that started within the last day and has already ended.
        val movie = event("kino-plus") { it.end.isBefore(now) && it.start.isAfter(now.minus(Duration.ofDays(1))) }
        val before = recordings.getCustomer().right

        // The quota is expected to drop by the event's length plus these 5 and 10 minutes; a
        // 90-minute film would take 105.
        recordings.createRecording(movie.id, "5", "10")
        val after = recordings.getCustomerWithoutEither()

        // The CRM id is the backend contract id with a crm- prefix.
        assertEquals("crm-" + backend.data.account.contractId, before.crmId)
        assertEquals(6000, after.npvrQuota.totalQuota)
        val minutes = Duration.between(movie.start, movie.end).toMinutes().toInt() + 15
        assertEquals(before.npvrQuota.remaining - minutes, after.npvrQuota.remaining)
    }

    @Test
    fun `recordings are created, listed by kind, cancelled and deleted, with their indicators`() = runBlocking<Unit> {
        // The listings resolve owner nicknames from these profiles, which is how Anna appears on
        // the single recording.
        val profiles: suspend () -> List<ProfileEntity> = { listOf(ProfileEntity("p-main", true, true, "Anna")) }
        suspend fun listed(type: RecordingsType, seriesId: String? = null) = recordings.getAllRecordings(profiles, type, seriesId)
        // Reads recording indicators for events through the app database and this recordings
        // repository.
        val indicators = IndicatorRepositoryImpl(QuicklineDataBaseImpl.createOrGet(context), recordings, Dispatchers.IO)
        // A finished non-series event from the last day, recorded with no padding; its recording
        // comes back already complete.
        val past = event("seeland-1") { it.programme.seriesId == null && it.end.isBefore(now) && it.start.isAfter(now.minus(Duration.ofDays(1))) }
        // It starts more than an hour from now, so its recording is only scheduled.
        val future = event("kino-plus") { it.start.isAfter(now.plus(Duration.ofHours(1))) }

        val single = recordings.createRecording(past.id, "0", "0")
        val planned = recordings.createRecording(future.id, "5", "5")
        val series = recordings.createSeriesRecording("series-alpine-rescue", "alpen-tv", "5", "5")
        // The children of the new series recording, split into recorded ones (Child) and ones
        // still planned (PlannedChild).
        val recorded = listed(RecordingsType.Child, series.id)
        val upcoming = listed(RecordingsType.PlannedChild, series.id)

        assertEquals(Recording.STATE_COMPLETE to Recording.STATE_SCHEDULED, single.state to planned.state)
        assertTrue(listed(RecordingsType.Single).any { it.id == single.id && it.isOurRecording && it.ownerNickname == "Anna" })
        // Planned lists both the scheduled single recording and the series recording itself.
        assertEquals(setOf(planned.id, series.id), listed(RecordingsType.Planned).map { it.id }.toSet())
        assertEquals(listOf(series.id), listed(RecordingsType.Series).map { it.id })
        // The series' child count equals the sum of both child lists.
        assertEquals(series.numberOfChildRecordings, recorded.size + upcoming.size)
        assertTrue(recorded.size > 10 && recorded.all { it.isCompleted() } && upcoming.none { it.isCompleted() })
        // The last emission of the indicator flow is expected to be a success naming the planned
        // recording.
        val status = indicators.getIndicatorForEvent(future.id).last() as Resource.Success
        assertEquals(planned.id, status.data.recordingIndicator!!.id)
        assertTrue(recordings.getRecordingsIndicators().right.getValue(recorded[0].eventId!!).isChildRecording)
        // An event already recorded as a series child is refused with the error code
        // alreadyRecorded.
        val again = failureOf { recordings.createRecording(recorded[0].eventId!!, "0", "0") }
        assertEquals("alreadyRecorded", again.errorCode)

        // Cancel takes the planned recording, and delete takes the completed one.
        recordings.cancelRecording(planned.id!!)
        recordings.deleteRecording(single.id!!)

        // With its recording cancelled, the future event reports NoStatus.
        assertEquals(Resource.Success(ContentRecordingStatus.NoStatus), indicators.getIndicatorForEvent(future.id).last())
        assertFalse(listed(RecordingsType.Single).any { it.id == single.id })
        // Only the series recording remains planned.
        assertEquals(listOf(series.id), listed(RecordingsType.Planned).map { it.id })
    }
}

/**
 * A short name for the backend's event type, used in the signature of the event helper.
 */
private typealias LocalBackendEvent = ch.brironex.tv.localbackend.LocalData.Event
