/*
 * Tests two parts of the media service. A replay stream JSON is parsed with the app's Moshi
 * adapters for URL, period, stream type and date-time, then mapped to ContentStreamMetadata, where
 * ISO periods become milliseconds. QlMediaServiceImpl.keepAlive is called over a bare Retrofit
 * against a MockWebServer, and the HTTP status alone decides between Right and Left. The server
 * starts when the test instance is created and shuts down after each test.
 */
package ch.brironex.tv.data.media.updated

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.media.updated.api.response.ReplayChannelStreamResponse
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.MoshiAdapters
import com.squareup.moshi.Moshi
import java.net.URL
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class QlMediaServiceTest {

    /**
     * Each adapter turns one string form from the JSON into a typed value, for example "PT30S"
     * into a period that the metadata reports as 30_000 ms.
     */
    private val moshi = Moshi.Builder()
        .add(MoshiAdapters.URLAdapter)
        .add(MoshiAdapters.PeriodAdapter)
        .add(MoshiAdapters.StreamTypeAdapter)
        .add(MoshiAdapters.DateTimeAdapter)
        .build()

    /**
     * Started in the initializer, so each test instance has a running server before its test runs.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `a replay stream response becomes stream metadata with its buffer and event margins`() {
        // The !! fails the test if Moshi returns null for the JSON.
        val response = moshi.adapter(ReplayChannelStreamResponse::class.java).fromJson(
            """{"event_type":"replay","stream_url":"https://cdn/replay.mpd",
               "buffer_start":"2026-12-14T20:00:00.000Z","buffer_end":"2026-12-14T21:10:00.000Z",
               "event_start":"2026-12-14T20:05:00.000Z","event_end":"2026-12-14T21:05:00.000Z",
               "event_prefix":"PT5M","event_suffix":"PT5M","content_lifetime":"PT24H","stream_lifetime":"PT6H",
               "keep_alive_url":"https://cdn/keepalive/1","keep_alive_interval":"PT30S"}"""
        )!!

        val metadata = response.toContentStreamMetadata()

        assertEquals(StreamType.Replay, metadata.type)
        assertEquals(StreamType.Replay, metadata.requestedType)
        assertEquals(URL("https://cdn/keepalive/1"), metadata.keepAliveURL)
        // keep_alive_interval "PT30S" gives 30 s, which is 30_000 ms.
        assertEquals(30_000L, metadata.keepAliveIntervalMillis)
        assertEquals(DateTime("2026-12-14T20:00:00.000Z").millis, metadata.millisOfBufferStart)
        // event_prefix "PT5M" gives 5 minutes, which is 300_000 ms.
        assertEquals(300_000L, metadata.eventSpecificData!!.eventPrefixMillis)
    }

    @Test
    fun `keep-alive answers by the HTTP status alone`() = runBlocking {
        // No converter factory is set. The base URL is only needed to build Retrofit, because
        // keepAlive is given absolute URLs on the same server.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).build()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("perm", 0)
        // ApiCallerImpl needs login and authenticate APIs and a PermRepository. One preferences
        // file serves as both stores here.
        val apiCaller = ApiCallerImpl(
            moshi,
            { retrofit.create(LoginApi::class.java) },
            retrofit.create(AuthenticateApi::class.java),
            PermRepository(prefs, prefs)
        )
        val service = QlMediaServiceImpl({ retrofit.create(QlMediaServiceAPI::class.java) }, apiCaller)
        // Responses are used in order: 204 for the first keepAlive and 404 for the second.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(404))

        assertEquals(Either.Right(Unit), service.keepAlive(server.url("/keepalive/1").toString()))
        val failed = service.keepAlive(server.url("/keepalive/1").toString())

        // A non-2xx status becomes a Left whose message carries the status code.
        assertEquals("Call not successful [code=404].", failed.left.errorMsg)
    }
}
