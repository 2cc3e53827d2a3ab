/*
 * Wires QlAnalyticsImpl to an AggregatedAnalyticsClient that fans events out to Logcat, Bugsnag
 * and no-op clients, with a clock the tests move by hand. The tests read what reached Logcat
 * through ShadowLog and what reached Bugsnag from its Client. For the response-time interceptor
 * and PlayerQualityControl, a capturing client is added to the aggregate with addClient. The
 * capturing client then records every event dispatched after it is added.
 */
package ch.brironex.tv.analytics

import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.features.player.PlayerQualityControl
import ch.brironex.tv.logger.BreadcrumbType
import ch.brironex.tv.player.domain.MediaId
import com.bugsnag.android.Client
import com.bugsnag.android.Configuration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** QlAnalyticsImpl dispatching through the aggregated client to Logcat and Bugsnag. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("plain", 0)
    private val perm = PermRepository(prefs, context.getSharedPreferences("secret", 0))
    /**
     * The TimeProvider below reads this value on each call, so a test that advances it gets exact
     * durations; for example, 1_000_000 + 1500 gives the 1001500 stamp checked later.
     */
    private var now = 1_000_000L
    private val bugsnagConfiguration = Configuration("key")
    /**
     * It is built with the same configuration that BugSnagAnalyticsClient gets, so its user,
     * breadcrumbs and events can be read back here.
     */
    private val bugsnag = Client(context, bugsnagConfiguration)
    private val noOp = NoOpAnalyticsClient()
    /**
     * Three of the five clients are the same no-op instance; only the Logcat and Bugsnag clients
     * leave traces that these tests check.
     */
    private val aggregated = AggregatedAnalyticsClient(
        noOp, noOp, LogcatAnalyticsClient(), BugSnagAnalyticsClient(bugsnag, bugsnagConfiguration), noOp
    )
    private val analytics = QlAnalyticsImpl(aggregated, object : TimeProvider {
        override fun getCurrentTime() = now
    }, perm, prefs)

    @Test
    fun `a screen event reaches logcat stamped with the time and the time spent on the screen`() {
        val screen = TrackableScreen.createAdHoc("Guide")
        analytics.onScreenOpened(screen)
        // The 1500 ms between open and close is what the closing event must report as TimeSpentMs.
        now += 1500
        analytics.onScreenClosed(screen)

        val logs = ShadowLog.getLogsForTag("LogcatAnalytics").map { it.msg }
        // One line is logged on open and one on close, and only the second carries the fields
        // checked below.
        assertEquals(2, logs.size)
        listOf("Name: [ScreenEvent]", "[ScreenName]=Guide", "[Closed]=true", "[TimeSpentMs]=1500", "[timeEpochMs]=1001500")
            .forEach { assertEquals(it, true, logs[1].contains(it)) }
    }

    @Test
    fun `user details, breadcrumbs and exceptions reach bugsnag`() {
        perm.storeUsername("anna@example.org")
        perm.storeNickname("Anna")
        analytics.leaveBreadcrumb("guide opened", BreadcrumbType.NAVIGATION)
        analytics.reportException(IllegalStateException("boom"))

        // Blank values (no profile id stored) are passed as null.
        assertEquals(Client.User(null, "anna@example.org", "Anna"), bugsnag.user)
        assertEquals(com.bugsnag.android.BreadcrumbType.NAVIGATION, bugsnag.breadcrumbs.single().type)
        val report = bugsnag.events.single()
        assertEquals("boom", report.originalError.message)
        // The stored username is also attached to the report's metadata under UserData.
        assertEquals("anna@example.org", report.metadata["UserData"]!!["username"])
    }

    @Test
    fun `response times are reported for calls the criteria match, with the request id`() {
        val events = mutableListOf<AnalyticsEvent>()
        aggregated.addClient(object : AnalyticsClient {
            override fun logEvent(event: AnalyticsEvent) { events += event }
        })
        MockWebServer().use { server ->
            fun call(criteria: List<ResponseTimeReporterCriteria>) {
                server.enqueue(MockResponse().setBody("ok"))
                OkHttpClient.Builder().addInterceptor(ResponseTimeReporterInterceptor(analytics, criteria)).build()
                    .newCall(Request.Builder().url(server.url("/epg")).header("X-Request-Id", "r-1").build())
                    .execute().close()
            }
            // The same request is sent twice, once with the default criteria and once with none,
            // so single() below shows that only the first call was reported.
            call(listOf(ResponseTimeReporterCriteria.QUICKLINE_DEFAULT))
            call(emptyList())

            val event = events.single()
            assertEquals("msRequestDuration", event.name)
            assertEquals(server.url("/epg").toString(), event.meta["url"])
            assertEquals("r-1", event.meta["requestId"])
        }
    }

    @Test
    fun `a played media is reported asked for, started once and left once, and a media paused before it played is not left`() {
        val events = mutableListOf<AnalyticsEvent>()
        aggregated.addClient(object : AnalyticsClient {
            override fun logEvent(event: AnalyticsEvent) { events += event }
        })
        val control = PlayerQualityControl(analytics)
        val film = MediaDto(MediaId("film"), "Film", 0)
        val news = MediaDto(MediaId("news"), "News", 0)

        // The film is asked for by the user, and it plays 400 ms later, which becomes
        // WaitingForPlaybackMs 400. The second playing notice adds nothing. Asking for the news
        // leaves the film, so TimeWatchedMs comes before the news' Opened. The pause comes before
        // the news played and yields no event.
        control.onMediaPlaybackRequested(film, isUserIntent = true)
        now += 400
        control.notifyAboutMediaPlaying(film)
        control.notifyAboutMediaPlaying(film)
        control.onMediaPlaybackRequested(news, isUserIntent = false)
        control.onVideoPaused()

        val params = events.map { event -> event.params.associate { it.name to it.value } }
        // Each event must carry exactly one of these kinds, because single() fails otherwise.
        val kinds = listOf("Opened", "WaitingForPlaybackMs", "TimeWatchedMs")
        assertEquals(
            listOf("film" to "Opened", "film" to "WaitingForPlaybackMs", "film" to "TimeWatchedMs", "news" to "Opened"),
            params.map { it["MediaID"] to kinds.single(it::containsKey) },
        )
        // Opened reflects isUserIntent, which is manually for the film and automatically for the
        // news.
        assertEquals(listOf("manually", "400", "automatically"), listOf(params[0]["Opened"], params[1]["WaitingForPlaybackMs"], params[3]["Opened"]))
    }
}
