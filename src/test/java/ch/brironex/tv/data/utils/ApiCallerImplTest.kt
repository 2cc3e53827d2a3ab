/*
 * Drives ApiCallerImpl's recovery from error bodies through
 * PinResetServiceImpl.getUserContactInfo, with LoginApi, PinResetApi and AuthenticateApi all
 * pointed at one MockWebServer. Each test queues responses in exactly the order the caller is
 * expected to use them, then checks the result, the stored tokens and the request paths in order.
 * The action type in a 401 body chooses the path: refresh_token calls refreshTokens,
 * reauthenticate signs in again with the stored username, password and PIN, and a call that still
 * fails after both steps ends as a SessionError with LogOut. setUp stores the credentials, profile
 * and PIN that re-authentication reads.
 */
package ch.brironex.tv.data.utils

import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.PinResetApi
import ch.brironex.tv.data.login.PinResetServiceImpl
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.functional.Either
import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.domain.microservice.Hint
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.withAdapters
import com.squareup.moshi.Moshi
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * ApiCallerImpl behind a service (PinResetServiceImpl through SafeCallToApi), with LoginApi and
 * AuthenticateApi built by QlRetrofitFactory against a local server routed by RouterApiImpl.
 */
@RunWith(RobolectricTestRunner::class)
class ApiCallerImplTest {

    /**
     * A new instance is created per test, so each test has a fresh server and request count.
     */
    private val server = MockWebServer()
    private lateinit var perm: PermRepository
    private lateinit var caller: ApiCallerImpl
    private lateinit var service: PinResetServiceImpl

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = RuntimeEnvironment.getApplication()
        perm = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("secret", 0))
        // Maps the "login" API to the server root. The paths asserted below show that LoginApi
        // calls sit under /v002/.
        val router = RouterApiImpl(perm).apply { mapApis(mapOf("login" to server.url("/").toString())) }
        val moshi = Moshi.Builder().withAdapters().build()
        val factory = QlRetrofitFactory({ OkHttpClient.Builder() }, MoshiConverterFactory.create(moshi))
        val loginApi = factory.createInstance<LoginApi>(router)
        // AuthenticateApi is built by hand with its own base path, so its sign-in request is
        // recorded as /login/v001/authenticateUntrusted.
        val authenticateApi = factory.builder().baseUrl(server.url("/login/v001/")).build()
            .create(AuthenticateApi::class.java)
        // LoginApi is passed as a lambda, and the caller uses it for refresh and re-login calls.
        caller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, perm)
        // The PinResetApi is created on demand through the same router.
        service = PinResetServiceImpl(loginApi, caller) { factory.createInstance<PinResetApi>(router) }
        // These stored values are what re-authentication sends: username and password as basic
        // auth, the profile id in the login path, and the PIN as a header.
        perm.storeUsername("anna")
        perm.storePassword("pw")
        perm.storeProfileId("p1")
        perm.storePin("1234")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a problem-style error body. Keys are added only when their argument is given, in the
     * order hint, action, id. For example, error(401, "refresh_token") gives
     * {"status":401,"title":"t","detail":"d401","action":{"name":"n","type":"refresh_token"}}.
     */
    private fun error(status: Int, type: String? = null, hint: String? = null, id: String? = null) =
        MockResponse().setResponseCode(status).setBody(
            // Absent keys are left out, as the app's Moshi reads no null hint.
            """{"status":$status,"title":"t","detail":"d$status"""" +
                listOfNotNull(
                    hint?.let { ""","hint":"$it"""" },
                    type?.let { ""","action":{"name":"n","type":"$it"}""" },
                    id?.let { ""","id":"$it"""" },
                ).joinToString("") + "}"
        )

    /**
     * Default status 200 with the given JSON body.
     */
    private fun ok(body: String) = MockResponse().setBody(body)
    private val contactInfo = ok("""{"userName":"anna","eMailAddress":"a@b.ch","mobileNumber":null}""")
    /**
     * A sign-in reply that carries a contract id and no routes or profiles.
     */
    private val authenticated = ok("""{"contractId":"c1","serviceUrls":{},"profiles":[]}""")
    /**
     * A profile login reply. Its profileToken and gt12Enabled are what the reauthenticate test
     * reads back from PermRepository.
     */
    private val loggedIn = ok(
        """{"profileToken":"login-token","profileTokenExpiresAt":"x","partnerId":"p","gt12Enabled":true,
           "accessTechnology":"ftth","canCreateProfiles":true,"canSwitchProfiles":true,"maxProfiles":5,
           "purchasedPackages":[],"profile":{"id":"p1","isMainProfile":true,"name":"Anna",
           "isFirstInstallationDone":true,"isLoginPinProtected":false,"personalizedRecommendationsEnabled":false,
           "eMailAddress":null,"mobileNumber":null,"adultAuthentication":"none","isAdultContentAccessShown":false,
           "isChildProfile":false,"nonSubscribedChannelsShown":true,"profileManagementAuthentication":"none",
           "purchaseAuthentication":"none"}}"""
    )

    /**
     * Runs one service call to completion on the test thread.
     */
    private fun contactInfo() = runBlocking { service.getUserContactInfo() }
    /**
     * Takes every recorded request in order. requestCount also counts requests already taken, so
     * this is only valid before any takeRequest; otherwise it would block waiting for more.
     */
    private fun paths() = List(server.requestCount) { server.takeRequest().path }

    @Test
    fun `refresh_token refreshes the profile token and repeats the call`() {
        // Four requests in order: the call, its repeat, the refresh, then the successful call.
        listOf(error(401, "refresh_token"), error(401, "refresh_token"), ok("""{"profileToken":"fresh"}"""), contactInfo)
            .forEach(server::enqueue)

        // The final contact info reply is returned, and the refreshed token is stored.
        assertEquals("anna", contactInfo().right.userName)
        assertEquals("fresh", perm.profileAccessToken)
        // The call is repeated once under the lock before the refresh.
        assertEquals(
            listOf("/v002/mainUserContactInfo", "/v002/mainUserContactInfo", "/v002/refreshTokens", "/v002/mainUserContactInfo"),
            paths()
        )
    }

    @Test
    fun `reauthenticate signs in again with the stored credentials and repeats the call`() {
        // Five requests in order: the call, its repeat, authenticate, profile login, then the
        // successful call.
        listOf(error(401, "reauthenticate"), error(401, "reauthenticate"), authenticated, loggedIn, contactInfo)
            .forEach(server::enqueue)

        assertTrue(contactInfo().isRight)
        assertEquals("login-token", perm.profileAccessToken)
        assertTrue(perm.getIsGT12Enabled())
        // Skips the two rejected contact info calls to reach the sign-in requests.
        server.takeRequest(); server.takeRequest()
        server.takeRequest().let {
            assertEquals("/login/v001/authenticateUntrusted", it.path)
            assertEquals(Credentials.basic("anna", "pw"), it.getHeader("Authorization"))
        }
        server.takeRequest().let {
            assertEquals("/v002/login/p1", it.path)
            assertEquals("1234", it.getHeader("X-Quickline-Pin"))
        }
    }

    @Test
    fun `a call still asking for recovery after refresh and re-login logs the user out`() {
        // Traced: call 401, repeat 401, refresh ok, call 401 again, authenticate, profile login,
        // call 401 a third time. No recovery is left, so the caller gives up after seven requests.
        listOf(
            error(401, "refresh_token"), error(401, "refresh_token"), ok("""{"profileToken":"fresh"}"""),
            error(401, "refresh_token"), authenticated, loggedIn, error(401, "refresh_token")
        ).forEach(server::enqueue)

        val failure = contactInfo().left
        assertTrue(failure is Failure.SessionError)
        assertEquals(Action.LogOut, failure.action)
        // Seven requests, one per queued response, so no recovery step runs a second time.
        assertEquals(7, server.requestCount)
    }

    @Test
    fun `re-authentication without stored credentials is a session error before any sign-in`() {
        // With the password overwritten, re-authentication has no usable credentials.
        perm.storePassword("")
        listOf(error(401, "reauthenticate"), error(401, "reauthenticate")).forEach(server::enqueue)

        val failure = contactInfo().left
        assertEquals("Missing credentials.", failure.errorMsg)
        assertEquals(Action.LogOut, failure.action)
        // Only the call and its repeat reach the server; no authenticate request is made.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun `other error bodies become their failure without a retry`() {
        // Queues the given responses, runs one contact info call and returns its Left. The call
        // throws if the result is a Right.
        fun failureFor(vararg responses: MockResponse): Failure {
            responses.forEach(server::enqueue)
            return contactInfo().left
        }

        // missing_profile maps to LogOut and keeps the status as errorCode, with no recovery
        // request.
        val missingProfile = failureFor(error(401, "missing_profile")) as Failure.MicroserviceFailure
        assertEquals(Action.LogOut, missingProfile.action)
        assertEquals("401", missingProfile.errorCode)
        // An id of geo_location on a 403 decides the action, even though the body's action type is
        // refresh_token.
        assertEquals(Action.ReconnectWhenVpnDetected, failureFor(error(403, "refresh_token", id = "geo_location")).action)
        // A 426 with the force_app_update hint carries the hint but no action.
        val update = failureFor(error(426, hint = "force_app_update")) as Failure.MicroserviceFailure
        assertEquals(Hint.ForceAppUpdate, update.requestFailure.hint)
        assertEquals(null, update.action)
        // A body that is not JSON, on a 5xx status, becomes a ServerError.
        assertTrue(failureFor(MockResponse().setResponseCode(502).setBody("Bad gateway")) is Failure.ServerError)
        // One request per failure above, which shows that none of them was retried.
        assertEquals(4, server.requestCount)
        // OkHttp may retry a dropped connection once, so two drops are queued.
        val dropped = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        // No response is ever read, so the call ends as a network connection error.
        assertTrue(failureFor(dropped, dropped) is Failure.NetworkConnectionError)
    }

    @Test
    fun `a Traxis failure asking for a token refresh is retried after the refresh`() {
        // Only the refresh reply is queued, because the block below never calls the server itself.
        server.enqueue(ok("""{"profileToken":"fresh"}"""))
        val result = runBlocking {
            // The block fails with ExpiredTokenError until the stored token is "fresh". After
            // callTraxis refreshes the token, the second run of the block succeeds.
            caller.callTraxis {
                if (perm.profileAccessToken == "fresh") Either.Right("events") else Either.Left(Failure.ExpiredTokenError())
            }
        }
        assertEquals("events", result.right)
        // The refresh is the only request made.
        assertEquals(listOf("/v002/refreshTokens"), paths())
    }
}
