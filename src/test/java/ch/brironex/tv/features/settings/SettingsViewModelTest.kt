/*
 * Drives the settings and PIN change view models over real login, profile and user-info
 * interactors, the Room database and Retrofit clients against a local backend, plus one Compose
 * modal through a compose test rule. Each test begins with settingsAs, which authenticates the
 * account and logs in a profile before the view model is made, so routes and tokens exist when the
 * view model first calls out. One-shot events are recorded by followed, and state or backend
 * values are polled with eventually while the main looper runs. Assertions then read the backend's
 * own profile and session lists to see what each action did.
 */
package ch.brironex.tv.features.settings

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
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
import ch.brironex.tv.domain.interactor.BaseInteractor
import ch.brironex.tv.domain.interactor.Resource
import ch.brironex.tv.domain.interactor.login.LoginInteractor
import ch.brironex.tv.domain.interactor.profile.GetMainUserInfoInteractor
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
import ch.brironex.tv.features.pinchange.PinChangeViewModel
import ch.brironex.tv.features.settings.screen.EditNicknameModal
import ch.brironex.tv.localbackend.LocalBackend
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import ch.brironex.tv.ui.pin.PinVerificationResult
import com.squareup.moshi.Moshi
import dagger.Lazy
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.converter.moshi.MoshiConverterFactory

/** The settings and PIN change view models with their real interactors, against the local backend. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    /**
     * The rule gives the host in which EditNicknameModal is set and driven.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * A backend per test instance, closed in stop.
     */
    private val backend = LocalBackend.start()
    private val context = RuntimeEnvironment.getApplication()
    private val moshi = Moshi.Builder().withAdapters().build()
    private val converter = MoshiConverterFactory.create(moshi)
    /**
     * Keeps every cookie from any response in memory and sends back those Cookie.matches accepts
     * for the request; all clients from clientBuilder share it.
     */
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
    /**
     * A getter, not lazy: each read builds a new instance from the routes mapped at that moment,
     * so a read before sign-in does not fix the routes for later reads.
     */
    private val loginApi get() = retrofitFactory.createInstance<LoginApi>(routerApi)
    private val apiCaller = ApiCallerImpl(moshi, { loginApi }, authenticateApi, permRepository)
    /**
     * Room refuses clearAllTables on the main thread, hence the IO dispatcher; rows stored by
     * earlier tests are wiped before this instance uses the database.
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
     * Built on first use; the feature controller is initialised first because the onboarding
     * repository receives it.
     */
    private val loginInteractor by lazy {
        AppFeatureController.initFeatureController(context)
        val onboardingRepository = OnboardingRepositoryImpl(
            permRepository, routerApi, { retrofitFactory.createInstance<OnboardingApi>(routerApi) }, AppVersionProviderImpl(context),
            LocalOnboardingRepositoryImpl(context, context.getSharedPreferences("plain", 0)), AppFeatureController, apiCaller,
        )
        // The login API arrives through a dagger Lazy over the getter, so each get reads a fresh
        // instance.
        LoginInteractor(Lazy { loginApi }, authenticateApi, apiCaller, db, permRepository, bootRepository, routerApi,
            onboardingRepository, channelRepository, Dispatchers.IO).injected()
    }
    // Made after the sign-in, as the login API needs the routes it brings.
    private val profileInteractor by lazy {
        ProfileInteractor(
            loginApi, apiCaller, db, permRepository,
            RecordingsRepository.Network(traxis, context, cache, TimeUtils, permRepository, EnvUtils(), apiCaller),
            bootRepository, channelRepository, ProfileRepositoryImpl(apiCaller, loginApi, permRepository), Dispatchers.IO,
        ).injected()
    }

    /**
     * Gives the interactor the shared logger and a dynamic proxy on CombinedIdlingResources that
     * answers each call with null.
     */
    private fun <T : BaseInteractor> T.injected() = apply {
        logger = this@SettingsViewModelTest.logger
        resourcesIdler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CombinedIdlingResources::class.java)) { _, _, _ -> null } as CombinedIdlingResources
    }

    /**
     * Suspends until the first emission that is not Loading; Loading then Success returns the
     * Success.
     */
    private suspend fun <T> Flow<Resource<T>>.outcome() = first { it !is Resource.Loading }

    /** Signs in and logs in [profileId], then makes the settings view model as the screen does. */
    private fun settingsAs(profileId: String, pin: String? = null): SettingsViewModel {
        // Each cast throws ClassCastException when its step ends in another resource, which stops
        // the test at sign-in.
        runBlocking {
            loginInteractor.authenticate(LocalBackend.USERNAME, LocalBackend.PASSWORD).outcome() as Resource.Success<*>
            profileInteractor.loginProfile(profileId, pin).outcome() as Resource.Success<*>
        }
        // Made after login, as it takes the loginApi instance read at this point.
        val mainUserInfo = GetMainUserInfoInteractor(
            PinResetServiceImpl(loginApi, apiCaller, { retrofitFactory.createInstance<PinResetApi>(routerApi) }), Dispatchers.IO,
        ).injected()
        return SettingsViewModel(loginInteractor, profileInteractor, mainUserInfo, permRepository)
    }

    /** Collects from now on, as the screen does while shown. */
    private fun <T> SharedFlow<T>.followed(): List<T> = mutableListOf<T>().also { seen ->
        CoroutineScope(Dispatchers.Unconfined).launch { collect { seen += it } }
    }

    /** Runs the main looper until [read] gives a value that passes [until]. */
    private fun <T> eventually(read: () -> T, until: (T) -> Boolean): T {
        // After 15 seconds check throws, naming a fresh read; idling runs queued main-looper tasks
        // and the sleep lets IO work progress.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read().takeIf(until)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Still ${read()}" }
            Thread.sleep(20)
        }
    }

    /**
     * single throws unless exactly one backend profile has the id, so a deleted profile is checked
     * with none.
     */
    private fun backendProfile(id: String) = backend.profiles.single { it.id == id }

    @After
    fun stop() = backend.close()

    @Test
    fun `the settings list the profiles with the active one, the main account and the version`() {
        // Logs in a profile other than the main one, with its PIN.
        val viewModel = settingsAs("p-marco", "4321")
        viewModel.useVersionName("3.14.0")
        viewModel.onProfileSelectorOpened()

        // Waits for three profiles and for both the selected and the main profile, since they can
        // arrive separately.
        val state = eventually({ viewModel.state.value }) { it.profiles.size == 3 && it.selectedProfile != null && it.mainProfile != null }

        assertEquals(listOf("Anna", "Marco", "Kids"), state.profilesUI.map { it.nickName })
        // Exactly one profile is marked selected: the one logged in.
        assertEquals(listOf("Marco"), state.profilesUI.filter { it.isSelected }.map { it.nickName })
        assertEquals(backend.data.account.email, state.mainProfile?.email)
        assertEquals("3.14.0", state.appVersionNumber)
    }

    @Test
    fun `behind the PIN gate the nickname modal refuses a too short nickname and saves a valid one`() {
        val viewModel = settingsAs("p-marco", "4321")
        val events = viewModel.getEvent().followed()
        // Passes the PIN gate first; the modal is shown only once the success event is recorded.
        viewModel.onValidatePin("4321")
        eventually({ events.toList() }) { SettingsScreenEvents.PinVerified(PinVerificationResult.SUCCESSFUL) in it }
        compose.setContent { EditNicknameModal(isVisible = true, nickName = "Marco", updateProfileNickname = viewModel::updateNicknameRequested) }

        // Types and saves the too short nickname; waitForIdle lets the click's work settle before
        // the backend is read.
        compose.onNode(hasSetTextAction()).performTextReplacement("Mo")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // Read before the second attempt, so it reflects the short nickname alone.
        val afterShort = backendProfile("p-marco").name
        compose.onNode(hasSetTextAction()).performTextReplacement("Marcello")
        compose.onNodeWithText("Save").performClick()

        assertEquals("Marco", afterShort)
        // The valid nickname is awaited rather than asserted at once, as the backend update
        // happens off the main thread.
        eventually({ backendProfile("p-marco").name }) { it == "Marcello" }
    }

    @Test
    fun `turning the login PIN on makes the profile ask for it`() {
        // A profile logged in without a PIN.
        val viewModel = settingsAs("p-kids")
        viewModel.onValidatePin("0000")
        // Waits until the view model records that a PIN was given.
        eventually({ viewModel.pinWasNotProvided() }) { !it }

        viewModel.pinProtectionChanged(true)

        eventually({ backendProfile("p-kids").isLoginPinProtected }) { it }
        // With protection on, logging in without a PIN now ends in Error.
        assertTrue(runBlocking { profileInteractor.loginProfile("p-kids").outcome() } is Resource.Error)
    }

    @Test
    fun `a changed PIN is handed back to the settings and logs the profile in`() {
        val settings = settingsAs("p-marco", "4321")
        // The change screen starts with the current PIN in its saved state.
        val pinChange = PinChangeViewModel(SavedStateHandle(mapOf(PinChangeViewModel.PIN_KEY to "4321")), profileInteractor)
        val events = pinChange.event.followed()

        pinChange.onPinInserted("9876")
        // The new PIN comes back in one BackNavigation event and is handed to the settings as the
        // screen would hand it.
        val back = eventually({ events.toList() }) { it.isNotEmpty() }.single() as PinChangeViewModel.PinChangeEvent.BackNavigation
        settings.pinChanged(back.newPin)

        assertEquals("9876", settings.getSelectedProfilePin())
        // The old PIN no longer logs in; the new one does.
        assertTrue(runBlocking { profileInteractor.loginProfile("p-marco", "4321").outcome() } is Resource.Error)
        assertTrue(runBlocking { profileInteractor.loginProfile("p-marco", "9876").outcome() } is Resource.Success)
    }

    @Test
    fun `deleting the active profile with its own PIN signs in again and reports it deleted`() {
        val viewModel = settingsAs("p-marco", "4321")
        val events = viewModel.getEvent().followed()
        // The PIN gate checks the active profile's PIN.
        viewModel.onValidatePin("4321")
        // Waits until the given PIN is recorded, so the delete runs behind a passed gate.
        eventually({ viewModel.pinWasNotProvided() }) { !it }

        viewModel.deleteProfilePressed()

        eventually({ events.toList() }) { SettingsScreenEvents.ProfileDeleted in it }
        assertTrue(backend.profiles.none { it.id == "p-marco" })
        // The account session stays signed in after its active profile is deleted.
        assertTrue(loginInteractor.isUserLoggedIn())
    }

    @Test
    fun `signing out ends the session`() {
        val viewModel = settingsAs("p-main", "1234")
        val events = viewModel.getEvent().followed()

        viewModel.logoutPressed()

        // Logging out must emit the event, clear the local login state and leave the backend with
        // no session.
        eventually({ events.toList() }) { SettingsScreenEvents.Logout in it }
        assertFalse(loginInteractor.isUserLoggedIn())
        assertTrue(backend.sessions.isEmpty())
    }
}
