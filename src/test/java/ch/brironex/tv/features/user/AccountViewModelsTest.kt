/*
 * Drives the account screens' view models end to end under Robolectric: login, the startup check,
 * profile selection, PIN reset, first install and feature announcements. Their real interactors,
 * repositories, Retrofit APIs and Room database are wired by hand against a LocalBackend. Each
 * test builds one view model and subscribes first, to LiveData with followed() or to an event Flow
 * with collected(). It then triggers an action and waits with eventually(), which pumps the main
 * looper until the awaited value appears or fifteen seconds pass. Session state is shared through
 * permRepository, the cookie jar and the database, and the lazy interactors are built only when a
 * test first touches them.
 */
package ch.brironex.tv.features.user

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import ch.brironex.tv.RouterApiImpl
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.channels.ChannelsMsRepositoryImpl
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.PinResetApi
import ch.brironex.tv.data.login.PinResetServiceImpl
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.onboarding.AppVersionProviderImpl
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.onboarding.OnboardingRepositoryImpl
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.traxis.TraxisService
import ch.brironex.tv.data.utils.ApiCallerImpl
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.login.model.LoginResult
import ch.brironex.tv.domain.interactor.login.model.StartupCheckResult
import ch.brironex.tv.domain.interactor.pinreset.PinResetInputDataInteractorImpl
import ch.brironex.tv.domain.interactor.pinreset.PinResetRequestInteractorImpl
import ch.brironex.tv.domain.interactor.pinreset.model.PinResetMethod
import ch.brironex.tv.domain.interactor.user.ProfileInteractor
import ch.brironex.tv.domain.repository.BootRepository
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.ChannelRepositoryImpl
import ch.brironex.tv.domain.repository.ChannelsTraxisRepository
import ch.brironex.tv.domain.repository.LocalOnboardingRepositoryImpl
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.domain.repository.ProfileRepositoryImpl
import ch.brironex.tv.domain.repository.RecordingsRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.features.firstinstall.FirstInstallViewModel
import ch.brironex.tv.features.onboarding.FeaturesOnboardingViewModel
import ch.brironex.tv.features.onboarding.OnboardingDialogFragmentArgs
import ch.brironex.tv.features.onboarding.OnboardingInteractor
import ch.brironex.tv.features.pinreset.PinResetViewModel
import ch.brironex.tv.features.user.ProfileSelectorViewModel.ProfileSelectorEvent
import ch.brironex.tv.features.user.viewmodel.LoginViewModel
import ch.brironex.tv.features.user.viewmodel.StartupCheckViewModel
import ch.brironex.tv.livedata.Event
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.ui.pin.PinVerificationResult
import ch.brironex.tv.utils.Validation
import ch.brironex.tv.utils.validateNickname
import com.squareup.moshi.Moshi
import dagger.Lazy
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory

/** The account screens' view models with their real interactors and repositories, against the local backend. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelsTest {

    /**
     * JUnit 4 creates a new test instance for every test method, so each test gets its own backend
     * and its own graph of the objects below, and stop() closes that backend.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Holds every cookie the servers set, in memory, and replays those whose domain, path and
     * scheme match the request. This lets a session set during authenticate travel with later
     * calls made by any client built from clientBuilder.
     */
    private val cookieJar = object : CookieJar {
        val kept = mutableListOf<Cookie>()
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) { kept += cookies }
        override fun loadForRequest(url: HttpUrl) = kept.filter { it.matches(url) }
    }
    /**
     * A Provider, so each get() hands out a fresh OkHttpClient.Builder, and all of them share the
     * one cookie jar.
     */
    private val clientBuilder = Provider { OkHttpClient.Builder().cookieJar(cookieJar) }
    private val permRepository = PermRepository(context.getSharedPreferences("plain", 0), context.getSharedPreferences("encrypted", 0))
    private val routerApi = RouterApiImpl(permRepository)
    private val retrofitFactory = QlRetrofitFactory(clientBuilder, converter)
    /**
     * Unlike the other APIs, the authenticate API gets its host from the backend and a client
     * passed through backend.trust, rather than going through QlRetrofitFactory and routerApi.
     */
    private val authenticateApi = AuthenticateApiRetrofitFactory(backend.trust(clientBuilder.get()), converter)
        .build(backend.authenticateHost).create(AuthenticateApi::class.java)
    /**
     * A getter, not a stored value: every read calls createInstance with routerApi again instead
     * of reusing one LoginApi instance.
     */
    private val loginApi get() = retrofitFactory.createInstance<LoginApi>(routerApi)
    /**
     * The lambda reads the loginApi getter on each call, so apiCaller follows the same per-use
     * creation.
     */
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * Clearing runs on Dispatchers.IO because Room rejects clearAllTables on the main thread. It
     * also keeps rows written by an earlier test out of this one if createOrGet returns a database
     * already open in the process.
     */
    private val db = QuicklineDataBaseImpl.createOrGet(context).also { runBlocking(Dispatchers.IO) { (it as RoomDatabase).clearAllTables() } }
    private val cache = CacheRepository(context, CryptoUtils(), MemoryCache(Clock(), 100))
    private val traxis = TraxisService({ TraxisClient() }, routerApi, clientBuilder)
    private val logger = AndroidLogger
    private val channelRepository = ChannelRepositoryImpl(
        ChannelsTraxisRepository.Network(traxis, context, cache, TimeUtils, permRepository, apiCaller),
        { ChannelsMsRepositoryImpl({ retrofitFactory.createInstance<ChannelsApi>(routerApi) }, apiCaller) },
        db, permRepository, logger,
    )
    private val bootRepository = BootRepository.Network(cache, context)
    /**
     * Lazy, like the interactors below, so only the tests that touch it build it.
     */
    private val onboardingRepository by lazy {
        OnboardingRepositoryImpl(
            permRepository, routerApi, { retrofitFactory.createInstance<OnboardingApi>(routerApi) }, AppVersionProviderImpl(context),
            LocalOnboardingRepositoryImpl(context, context.getSharedPreferences("plain", 0)), AppFeatureController, apiCaller,
        )
    }
    private val profileInteractor by lazy {
        ProfileInteractor(
            loginApi, apiCaller, db, permRepository,
            RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller),
            bootRepository, channelRepository, ProfileRepositoryImpl(apiCaller, loginApi, permRepository), Dispatchers.IO,
        ).injected()
    }
    private val loginInteractor by lazy {
        // Runs once per test, on the first access to loginInteractor, before the LoginInteractor
        // is constructed.
        AppFeatureController.initFeatureController(context)
        LoginInteractor(Lazy { loginApi }, authenticateApi, apiCaller, db, permRepository, bootRepository, routerApi,
            onboardingRepository, channelRepository, Dispatchers.IO).injected()
    }
    /**
     * The Robolectric test runs on the main thread, so Main.immediate starts each collector before
     * collected() returns and no event emitted right after subscribing is missed.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Every interactor built here passes through this. It sets the shared logger and replaces
     * resourcesIdler with a dynamic proxy that answers null to every call. That works only while
     * the interface's methods return Unit or objects, because a method returning a primitive would
     * throw on the null.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@AccountViewModelsTest.logger
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /** Observes for the rest of the test, as the screen does, and returns the latest value. */
    private fun <T> LiveData<T>.followed(): () -> T? {
        // Only the most recent value is kept, and the observer is never removed, so it follows the
        // view model for the rest of the test.
        var last: T? = null
        observeForever { last = it }
        return { last }
    }

    /** Collects the one-time events of a screen from now on. */
    private fun <T> Flow<T>.collected(): List<T> = mutableListOf<T>().also { list -> collectors.launch { collect { list += it } } }

    /** Runs the main looper until [read] gives a value that passes [until]. */
    private fun <T> eventually(read: () -> T?, until: (T) -> Boolean = { true }): T {
        // After fifteen seconds check fails, with the last value read in its message.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Idling runs the posted LiveData updates and main-dispatcher coroutines, while IO
            // work proceeds on its own threads, which is why a short sleep separates the polls.
            shadowOf(Looper.getMainLooper()).idle()
            // A null read, or a value rejected by until, keeps the loop going. For example,
            // waiting for the last event to be OpenOnboarding skips past the earlier PinVerified
            // events.
            read()?.takeIf(until)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    private fun failureOf(event: () -> Event<Failure>?) = eventually(event).peekContent()

    /**
     * Blocks until the first non-Loading resource and casts it to Success, so an error result ends
     * the test with a ClassCastException.
     */
    private fun <T> Flow<Resource<out T>>.data(): T = runBlocking { (first { it !is Resource.Loading } as Resource.Success<out T>).data }

    /**
     * With no arguments it logs in the account only, leaving the profile choice to the test. With
     * a profileId it also logs that profile in with pin.
     */
    private fun signIn(profileId: String? = null, pin: String? = null) {
        loginInteractor.authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD).data()
        profileId?.let { profileInteractor.loginProfile(it, pin).data() }
    }

    @After
    fun stop() {
        collectors.cancel()
        backend.close()
    }

    @Test
    fun `logging in with the right password lists the profiles`() {
        val viewModel = LoginViewModel(loginInteractor)
        // Subscribed before authenticate, so the result the call posts is recorded.
        val result = viewModel.loginResult.followed()

        viewModel.authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD)

        assertEquals(LoginResult.MultipleProfiles, eventually(result))
        assertTrue(viewModel.isLoggedIn())
    }

    @Test
    fun `a wrong password gives the server's message for the inline error and no result`() {
        val viewModel = LoginViewModel(loginInteractor)
        val result = viewModel.loginResult.followed()
        val failure = viewModel.failureEvent.followed()

        viewModel.authenticate(LocalBackend.USERNAME, "wrong")

        // The message text comes from the backend's reply. loginResult stays null and loading is
        // reset to false after the failure.
        assertEquals("Wrong user name or password", failureOf(failure).errorMsg)
        assertNull(result())
        assertEquals(false, viewModel.isLoading.value)
    }

    @Test
    fun `the splash check routes a logged-out user to login`() {
        val viewModel = StartupCheckViewModel(loginInteractor, AppFeatureController)
        val results = viewModel.response.collected()

        viewModel.runStartupCheck(Long.MAX_VALUE)

        // Nothing has signed in within this test instance, so the check must report a logged-out
        // user.
        assertEquals(StartupCheckResult.UserIsLoggedOut, eventually({ results.firstOrNull() }))
    }

    @Test
    fun `a protected profile asks for its PIN, refuses a wrong one and opens with the right one`() {
        // Logs in the account only, so the profile selector starts with no profile chosen.
        signIn()
        val viewModel = ProfileSelectorViewModel(profileInteractor, OnboardingInteractor(onboardingRepository).injected())
        val events = viewModel.event.collected()
        // The profile list loads asynchronously, so the test polls the state until the protected
        // profile appears.
        val marco = eventually({ viewModel.state.value.profiles.firstOrNull { it.nickName == "Marco" } })

        viewModel.onAction(ProfileSelectorViewModel.ProfileSelectorAction.ProfileSelected(marco))
        // Each step waits on the latest event: selecting the profile asks for a PIN, a wrong PIN
        // yields FAILED, and the right one leads on to onboarding.
        eventually({ events.lastOrNull() }) { it == ProfileSelectorEvent.RequiredEnterPin }
        viewModel.loginProfile(marco.id, "1111")
        eventually({ events.lastOrNull() }) { it == ProfileSelectorEvent.PinVerified(PinVerificationResult.FAILED) }
        viewModel.loginProfile(marco.id, "4321")
        eventually({ events.lastOrNull() }) { it == ProfileSelectorEvent.OpenOnboarding }

        // The event just before OpenOnboarding must be the successful verification, and the
        // session store must now hold the chosen profile's id.
        assertEquals(ProfileSelectorEvent.PinVerified(PinVerificationResult.SUCCESSFUL), events[events.size - 2])
        assertEquals("p-marco", permRepository.profileId)
    }

    @Test
    fun `a forgotten PIN is reset by e-mail and the confirmation leads back to entering it`() {
        signIn()
        val pinResetService = PinResetServiceImpl(loginApi, apiCaller) { retrofitFactory.createInstance<PinResetApi>(routerApi) }
        val viewModel = PinResetViewModel(
            PinResetInputDataInteractorImpl(AppFeatureController, pinResetService, Dispatchers.IO).injected(),
            PinResetRequestInteractorImpl(pinResetService, Dispatchers.IO).injected(),
            profileInteractor,
        )
        val events = viewModel.events.collected()

        // Resuming loads the reset options for the profile, and the test confirms only once
        // selectedMethod is non-null.
        viewModel.onScreenResumed("p-marco")
        eventually({ viewModel.requestState.value.selectedMethod })
        viewModel.onRequestConfirmed()
        val sent = eventually({ events.filterIsInstance<PinResetViewModel.Event.RequestSent>().firstOrNull() })
        viewModel.onEnterNewPinRequested()
        val ready = eventually({ events.filterIsInstance<PinResetViewModel.Event.ReadyToEnterPin>().firstOrNull() })

        assertEquals(PinResetMethod.Email("demo@example.org"), sent.methodUsed)
        // The backend records each PIN mail it sends, so the test checks that exactly one went to
        // the account's address for the protected profile.
        assertEquals(listOf("demo@example.org: new PIN for Marco"), backend.sentPins)
        assertEquals(false, ready.shouldValidatePin)
    }

    @Test
    fun `first install refuses a too short nickname, then stores the valid steps on the profile`() {
        // The backend's main profile is marked as not having finished first install before signing
        // in with it.
        backend.profiles.first { it.id == "p-main" }.isFirstInstallationDone = false
        signIn("p-main", "1234")
        val viewModel = FirstInstallViewModel(channelRepository, profileInteractor)
        val result = viewModel.result.followed()

        // The short nickname is checked through the validation function directly, not through the
        // view model.
        assertTrue(validateNickname("Al") is Validation.Invalid)
        viewModel.updateProfile(pin = "1234", nickname = "Alex", newPin = "9876", profileProtected = true, replay = true)

        // Waits for any result; the effects are then checked on the backend and in the local
        // database.
        eventually(result)
        val profile = backend.profiles.first { it.id == "p-main" }
        assertEquals("Alex" to "9876", profile.name to profile.pin)
        assertTrue(profile.isFirstInstallationDone)
        // The DAO flow is read on IO: the active profile row stored locally must also show first
        // install as done.
        assertTrue(runBlocking(Dispatchers.IO) { db.activeProfileDao().getActiveProfile().first() }.isFirstInstallationDone)
        // With first install finished, the startup check no longer treats the user as logged out.
        assertTrue(loginInteractor.runStartupCheck().data() != StartupCheckResult.UserIsLoggedOut)
    }

    @Test
    fun `an unseen announcement is shown and marked seen when its page says continue`() {
        signIn("p-main", "1234")
        // For a signed-in profile with an unseen announcement, the startup check yields
        // Onboarding, and the cast fails the test otherwise.
        val announcement = loginInteractor.runStartupCheck().data() as StartupCheckResult.Onboarding
        val viewModel = FeaturesOnboardingViewModel(OnboardingInteractor(onboardingRepository).injected())
        val events = viewModel.event.collected()

        viewModel.initWith(OnboardingDialogFragmentArgs(announcement.onboardingItem.id, announcement.onboardingItem.isLocal, announcement.onboardingItem.url))
        val shown = eventually({ events.filterIsInstance<FeaturesOnboardingViewModel.Event.LoadUrl>().firstOrNull() })
        // The page's "continue" message must close the screen and record the announcement as seen
        // on the backend.
        viewModel.onMessageFromWebViewReceived("continue")
        eventually({ events.lastOrNull() }) { it == FeaturesOnboardingViewModel.Event.OnScreenClosureRequired }

        assertTrue(shown.link.endsWith("replay.html"))
        // seenAnnouncements must hold exactly one entry, whose set contains only the announcement
        // just shown.
        assertEquals(setOf("ann-replay"), backend.seenAnnouncements.values.single())
    }
}
