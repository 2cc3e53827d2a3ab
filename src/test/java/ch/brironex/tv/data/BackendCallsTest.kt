/*
 * Runs the app's HTTP stack against LocalBackend, which starts with each test instance and is
 * closed after each test. Authentication goes through authenticateApi, whose client trusts the
 * backend. signIn passes the returned service URLs to routerApi.mapApis, and only after that can
 * retrofitFactory build LoginApi, ChannelsApi or media clients on routed base URLs. Both OkHttp
 * clients share one in-memory cookie jar, so cookies set during authentication travel with later
 * calls. Failures surface as BaseRepository.LeftException, which failureOf unwraps into a Failure
 * for the assertions.
 */
package ch.brironex.tv.data

import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl
import ch.brironex.tv.data.media.updated.StreamType
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.repository.BaseRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.localbackend.LocalBackend
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's sign-in, profile login, channel list and live stream calls against the local backend. */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own backend, closed
     * again by stop.
     */
    private val backend = LocalBackend.start()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Keeps every cookie it receives, without expiry or de-duplication, and sends back those whose
     * domain and path match the request URL.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Two SharedPreferences files back PermRepository, which routerApi and apiCaller both read
     * through.
     */
    private val permRepository = PermRepository(
        context.getSharedPreferences("plain", 0),
        context.getSharedPreferences("encrypted", 0),
    )
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory({ OkHttpClient.Builder().cookieJar(cookieJar) }, converter)
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(OkHttpClient.Builder().cookieJar(cookieJar)), converter)
        .build(backend.authenticateHost)
        .create(AuthenticateApi::class.java)
    /**
     * Lazy because createInstance needs a routed base URL, which exists only after signIn has
     * called mapApis; apiCaller gets it through a lambda for the same reason.
     */
    private val loginApi by lazy { retrofitFactory.createInstance<LoginApi>(routerApi) }
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)

    @After
    fun stop() = backend.close()

    /**
     * Calls authenticate through apiCaller with false as first argument, then maps the reply's
     * serviceUrls; if the call fails, it throws before mapApis runs, so no routes are set.
     */
    private suspend fun signIn(password: String = LocalBackend.PASSWORD) =
        apiCaller.callMicroservice(false) {
            authenticateApi.authenticate(LoginApi.getCredentials(LocalBackend.USERNAME, password))
        }.also { routerApi.mapApis(it.serviceUrls) }

    /**
     * Expects the call to fail: a success raises AssertionError, which is not a LeftException and
     * so escapes the catch, as does any other exception.
     */
    private suspend fun failureOf(call: suspend () -> Any): Failure =
        try {
            call()
            throw AssertionError("The call succeeded")
        } catch (left: BaseRepository.LeftException) {
            left.failure
        }

    @Test
    fun `signing in returns the contract, its profiles and routes to every service`() = runBlocking<Unit> {
        val response = signIn()

        assertEquals(listOf("p-main", "p-marco", "p-kids"), response.profiles.map { it.id })
        // Each routed base URL is the backend's base URL plus a service segment, for example
        // channels/ for ChannelsApi.
        assertEquals("${backend.baseUrl}channels/", routerApi.getBaseUrl(ChannelsApi::class))
        assertEquals("${backend.baseUrl}login/", routerApi.getBaseUrl(LoginApi::class))
    }

    @Test
    fun `a wrong password is refused with the server's reason`() = runBlocking<Unit> {
        val failure = failureOf { signIn("wrong") }

        assertTrue(failure is Failure.MicroserviceFailure)
        // The code and message are expected to come from the backend's reply rather than from a
        // generic HTTP failure.
        assertEquals("401", failure.errorCode)
        assertEquals("Wrong user name or password", failure.errorMsg)
    }

    @Test
    fun `a profile logs in with its PIN and not with another`() = runBlocking<Unit> {
        signIn()

        // The wrong PIN is tried first and the right one second, on the same profile.
        val failure = failureOf { apiCaller.callMicroservice { loginApi.loginProfile("p-main", "9999") } }
        val login = apiCaller.callMicroservice { loginApi.loginProfile("p-main", "1234") }

        assertEquals("403", failure.errorCode)
        assertEquals("Wrong PIN", failure.errorMsg)
        assertEquals("Anna", login.profile.name)
        assertTrue(login.profileToken.isNotEmpty())
    }

    @Test
    fun `the channel list holds the subscribed channels that are not adult`() = runBlocking<Unit> {
        val contractId = signIn().contractId
        val repository = ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller)

        val channels = repository.getAllPermittedChannels(contractId)

        // Of the channels the backend offers, only subscribed, non-adult ones are expected, in the
        // order returned.
        assertEquals(listOf("alpen-tv", "seeland-1", "kino-plus", "sport-arena", "kids-club"), channels.map { it.id })
    }

    @Test
    fun `a live stream session is opened and kept alive`() = runBlocking<Unit> {
        signIn()
        val service = QlMediaServiceImpl({ retrofitFactory.createInstance<QlMediaServiceAPI>(routerApi) }, apiCaller)

        val stream = service.getLiveChannelStream("alpen-tv").right

        assertEquals(StreamType.Live, stream.type)
        // The stream URL must point at the local backend, and its keepAliveURL is handed back to
        // keepAlive as a string.
        assertTrue(stream.url.toString().startsWith(backend.baseUrl))
        assertTrue(service.keepAlive(stream.keepAliveURL.toString()).isRight)
    }
}
