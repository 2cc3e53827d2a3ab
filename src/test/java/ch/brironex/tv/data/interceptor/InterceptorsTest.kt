/*
 * Builds OkHttp clients with the app's request id, user agent, profile, timeout and device id
 * interceptors, and a DNS that sends every host to one local MockWebServer, then checks which
 * headers reach the server. setUp creates new stores for each test and builds two clients from the
 * same builder lambda. LoginApi goes through QlRetrofitFactory and a RouterApiImpl that maps
 * "login" to the server, so logoff() runs the whole Retrofit path. The bare client lets a test
 * choose any host and header. tearDown has to stop device id spoofing, because QlDeviceIDProvider
 * is a shared object and a spoofed id would carry into the next test.
 */
package ch.brironex.tv.data.interceptor

import android.os.Build
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.utils.UserAgentUtilImpl
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.CustomTimeoutInterceptor
import ch.brironex.tv.extension.withAdapters
import com.squareup.moshi.Moshi
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The interceptors in the order and weights CoreModule gives them (request id, user agent, profile,
 * timeout, device id), on a client built through QlRetrofitFactory against a local server.
 */
@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own server, which setUp
     * starts and tearDown shuts down.
     */
    private val server = MockWebServer()
    private lateinit var perm: PermRepository
    private lateinit var client: OkHttpClient
    private lateinit var loginApi: LoginApi

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port. The Dns below resolves every name to this
        // same address, so only the port in the URL picks the server.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = RuntimeEnvironment.getApplication()
        // AppFeatureController is a shared object. It is set up before UserAgentUtilImpl receives
        // it, and the Traxis test later changes a feature option on it.
        AppFeatureController.initFeatureController(context)
        // The tests write the session, contract and profile ids here. The request id and profile
        // headers are built from these values, and they are missing when nothing is stored.
        perm = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("secret", 0))
        // The same XHeadersRepositoryImpl feeds both the profile interceptor and the device id
        // interceptor, so both read one device id source.
        val xHeaders = XHeadersRepositoryImpl(perm, QlDeviceIDProvider)
        // Adds the device id header only when deviceIdHeader is not null, and otherwise sends the
        // request unchanged.
        val deviceIdInterceptor = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { xHeaders.deviceIdHeader?.let { addHeader(it) } }.build())
        }
        // A lambda rather than one builder, so the Retrofit factory and the bare client each get
        // their own builder with the same interceptors. Application interceptors run in the order
        // they are added.
        val builder = {
            OkHttpClient.Builder()
                // Every host is this machine, so a Traxis host name reaches the local server.
                .dns(object : Dns {
                    // Ignores the host name and always answers the loopback address, so a
                    // rewritten host still lands on the mock server's port.
                    override fun lookup(hostname: String) = listOf(InetAddress.getByName("127.0.0.1"))
                })
                .addInterceptor(RequestIdHeaderInterceptor(perm))
                .addInterceptor(UserAgentInterceptor(UserAgentUtilImpl(AppFeatureController, AppVersionProviderImpl(context))))
                .addInterceptor(UserProfileInterceptor(xHeaders))
                .addInterceptor(CustomTimeoutInterceptor())
                .addInterceptor(deviceIdInterceptor)
        }
        // Provider calls builder() each time the factory asks for it, so every API it creates gets
        // a new chain.
        val factory = QlRetrofitFactory(Provider { builder() }, MoshiConverterFactory.create(Moshi.Builder().withAdapters().build()))
        // The bare client is used for the Traxis and X-Timeout checks, where the test sets the URL
        // and headers itself.
        client = builder().build()
        // The router maps the "login" API to the server root, and the LoginApi paths are resolved
        // from that base.
        loginApi = factory.createInstance(RouterApiImpl(perm).apply { mapApis(mapOf("login" to server.url("/").toString())) })
    }

    @After
    fun tearDown() {
        // Clears the device id spoofed in the first test, because the provider outlives this test
        // instance.
        QlDeviceIDProvider.stopSpoofing()
        server.shutdown()
    }

    /**
     * Queues one empty 200 so the suspend call completes, then returns the request the server
     * recorded. Each call uses exactly one queued response and one recorded request.
     */
    private fun logoff(): RecordedRequest {
        server.enqueue(MockResponse())
        runBlocking { loginApi.logoff() }
        return server.takeRequest()
    }

    @Test
    fun `a signed-in profile's calls carry request id, user agent, user, profile and device headers`() {
        // The request id is derived from this session id: the assertions below expect 36
        // characters that begin with its first 18 characters.
        perm.storeLoginSessionId("0123456789abcdef-0123-4567-89ab-cdef01234567")
        perm.storeContractId("c42")
        perm.storeProfileId("p7")
        // Fixes the device id that the device id interceptor sends, until tearDown stops the
        // spoofing.
        QlDeviceIDProvider.spoofDeviceID("device-1")

        val request = logoff()

        // The !! fails the test if the header is missing.
        val requestId = request.getHeader("X-Request-Id")!!
        assertEquals(36, requestId.length)
        assertTrue(requestId.startsWith("0123456789abcdef-0"))
        // The Build fields come from Robolectric's emulated device, so this string follows
        // whatever values it reports.
        assertEquals(
            "BrironexStream/3.2200.00 (Android ${Build.VERSION.RELEASE}; ExoPlayer 2.16.0; ${Build.MANUFACTURER}; ${Build.MODEL})",
            request.getHeader("User-Agent")
        )
        // The stored contract id is sent as the user id header, and the stored profile id as the
        // profile id header.
        assertEquals("c42", request.getHeader(XHeadersRepositoryImpl.HEADER_X_USER_ID))
        assertEquals("p7", request.getHeader(XHeadersRepositoryImpl.HEADER_X_PROFILE_ID))
        assertEquals("device-1", request.getHeader(XHeadersRepositoryImpl.HEADER_X_DEVICE_ID))
        // A second call in the same session gets a different request id, so the id is not fixed
        // per session.
        assertTrue(logoff().getHeader("X-Request-Id") != requestId)
    }

    @Test
    fun `before sign-in no request id, user or profile header is sent`() {
        // With no stored session, the request id and profile interceptors add none of their
        // headers.
        val request = logoff()
        assertNull(request.getHeader("X-Request-Id"))
        assertNull(request.getHeader(XHeadersRepositoryImpl.HEADER_X_USER_ID))
        assertNull(request.getHeader(XHeadersRepositoryImpl.HEADER_X_PROFILE_ID))
    }

    @Test
    fun `Traxis calls get the user agent cut to 85 characters`() {
        // Switching the player engine changes the engine part of the user agent, which the
        // contains check below looks for.
        AppFeatureController.putFeatureOption(
            ch.brironex.tv.controller.CoreFeatureSet.PlayerEngine,
            ch.brironex.tv.controller.CoreFeatureSet.PlayerEngine.Engine.VisualOnPlayer.id
        )
        server.enqueue(MockResponse())
        // Only the host is rewritten and the port is kept, so the fake DNS still leads to the mock
        // server.
        val url = server.url("/").newBuilder().host("traxis-api.brironex.example").build()
        // The call goes through the bare client without Retrofit. close() releases the connection
        // for the next call.
        client.newCall(Request.Builder().url(url).build()).execute().close()

        val userAgent = server.takeRequest().getHeader("User-Agent")!!
        // The user agent is cut to exactly 85 characters for this host.
        assertEquals(85, userAgent.length)
        assertTrue(userAgent.contains("OSMP+ V3.37.0"))
    }

    @Test
    fun `X-Timeout sets the call's timeouts and is not sent on`() {
        // Responses are served in order: the first call gets an immediate reply, and the second
        // gets headers only after 2 seconds.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setHeadersDelay(2, TimeUnit.SECONDS))
        // X-Timeout is read in milliseconds: 5000 outlasts no delay, while 200 is shorter than the
        // 2-second header delay.
        fun call(timeout: String) =
            client.newCall(Request.Builder().url(server.url("/")).header("X-Timeout", timeout).build()).execute().close()

        call("5000")
        // The timeout interceptor removes X-Timeout before sending, so the server never sees it.
        assertNull(server.takeRequest().getHeader("X-Timeout"))
        // With 200 ms against a 2 s delay, the read times out and runCatching captures a
        // SocketTimeoutException.
        assertTrue(runCatching { call("200") }.exceptionOrNull() is SocketTimeoutException)
    }
}
