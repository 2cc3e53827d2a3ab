/*
 * Dagger module that wires core services around the application instance: time and logging
 * objects, memory and disk caching, plain and encrypted preferences, feature flags, the database,
 * coroutine-independent singletons and two OkHttp client builders. Interceptors are contributed
 * one by one into a Set<OptionalInterceptor>, each carrying an enabled flag and a weight. The
 * default builder keeps only the enabled entries and adds them in ascending weight order, so
 * weight alone decides the order OkHttp runs them in. The auth builder skips that set and adds
 * only the user-agent interceptor.
 */
package ch.brironex.tv.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.test.espresso.idling.net.UriIdlingResource
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.controller.CoreModuleFeatureController
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.controller.RemoteConfigController
import ch.brironex.tv.data.authentication.model.Device
import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.QuicklineDataBaseImpl
import ch.brironex.tv.data.dns.IpV4DnsFilter
import ch.brironex.tv.data.interceptor.DeviceIDProvider
import ch.brironex.tv.data.interceptor.QlDeviceIDProvider
import ch.brironex.tv.data.interceptor.RequestIdHeaderInterceptor
import ch.brironex.tv.data.interceptor.UserAgentInterceptor
import ch.brironex.tv.data.interceptor.UserProfileInterceptor
import ch.brironex.tv.data.interceptor.XHeadersRepository
import ch.brironex.tv.data.interceptor.addHeader
import ch.brironex.tv.data.media.updated.QlMediaService
import ch.brironex.tv.data.media.updated.QlMediaServiceImpl
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyImpl
import ch.brironex.tv.data.onboarding.AppVersionProvider
import ch.brironex.tv.data.traxis.TraxisClient
import ch.brironex.tv.data.utils.Clock
import ch.brironex.tv.data.utils.CoreTimeProvider
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.TimeProvider
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.data.utils.UserAgentUtil
import ch.brironex.tv.data.utils.UserAgentUtilImpl
import ch.brironex.tv.data.utils.cache.MemoryCache
import ch.brironex.tv.data.utils.crypto.CryptoUtils
import ch.brironex.tv.domain.AbstractApplication
import ch.brironex.tv.domain.repository.BootRepository
import ch.brironex.tv.domain.repository.CacheRepository
import ch.brironex.tv.domain.repository.PermRepository
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.extension.CombinedIdlingResourcesDelegate
import ch.brironex.tv.extension.CustomTimeoutInterceptor
import ch.brironex.tv.logger.AndroidLogger
import ch.brironex.tv.logger.Logger
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module(
    includes = [
        CoreBinder::class,
    ],
)

/**
 * The application passed in is the source for the context, the device and the AbstractApplication
 * binding, so the module must be built with it before the component is created.
 */
internal class CoreModule(
    private val application: AbstractApplication,
) {
    companion object {
        /**
         * Read and connect timeouts are interpreted in seconds by both client builders.
         */
        private const val READ_TIMEOUT_VALUE = 60L
        private const val CONNECT_TIMEOUT_VALUE = 30L
        /**
         * Passed to MemoryCache as its size limit.
         */
        private const val MAX_SIZE_MEMORY_CACHE = 100
        /**
         * Given to UriIdlingResource in milliseconds.
         */
        private const val URI_IDLING_RESOURCE_TIMEOUT_MS = 1000L
    }

    /**
     * TimeUtils is referenced without a constructor call, so the object itself becomes the
     * singleton binding.
     */
    @Provides
    @Singleton
    fun provideTimeUtils() = TimeUtils

    @Provides
    @Singleton
    fun provideTraxisClient() = TraxisClient()

    @Provides
    @Singleton
    fun provideUserInfo() = EnvUtils()

    @Provides
    @Singleton
    fun provideUserAgent(
        featureController: FeatureController,
        appVersionProvider: AppVersionProvider,
    ): UserAgentUtil {
        return UserAgentUtilImpl(featureController, appVersionProvider)
    }

    /**
     * Binds BootRepository to its Network variant by returning the injected instance unchanged.
     */
    @Provides
    @Singleton
    fun provideBootRepository(dataSource: BootRepository.Network): BootRepository = dataSource

    @Provides
    @Singleton
    fun provideMemoryCache(
        clock: Clock,
    ): MemoryCache {
        return MemoryCache(clock, MAX_SIZE_MEMORY_CACHE)
    }

    /**
     * Read from the application once, on first request, then kept for the component's lifetime.
     */
    @Provides
    @Singleton
    fun provideDevice(): Device = application.device

    @Provides
    @Singleton
    fun provideCryptoUtils() = CryptoUtils()

    @Provides
    @Singleton
    fun provideAbstractApplication(): AbstractApplication = application

    @Provides
    @Singleton
    fun provideCacheRepository(
        context: Context,
        cryptoUtils: CryptoUtils,
        memoryCache: MemoryCache,
    ) = CacheRepository(context, cryptoUtils, memoryCache)

    @PlainText
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Encrypted
    @Provides
    @Singleton
    fun provideEncryptedSharedPreferences(context: Context): SharedPreferences {
        // Loads the AES256-GCM master key from the keystore, or creates it on first run, so later
        // calls get the same key.
        val masterKey =
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        // Keys are encrypted with AES256-SIV, which is deterministic, so the same key name always
        // maps to the same stored entry; values use AES256-GCM.
        val encryptedPrefs =
            EncryptedSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferencesName(context),
                masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        return encryptedPrefs
    }

    @Provides
    @Singleton
    fun provideContext(): Context = application.context

    /**
     * Unscoped, so each injection site gets its own UserAgentInterceptor; the auth builder and the
     * weight-1 set entry receive separate instances.
     */
    @Provides
    fun providesUserAgentInterceptor(
        context: Context,
        userAgentUtil: UserAgentUtil,
    ): UserAgentInterceptor = UserAgentInterceptor(userAgentUtil)

    /**
     * Weight 1 places it right after the request-id interceptor (weight 0).
     */
    @Provides
    @IntoSet
    fun providesSetUserAgentInterceptor(
        userAgentInterceptor: UserAgentInterceptor,
    ): OptionalInterceptor = OptionalInterceptor(userAgentInterceptor, true, 1)

    @Provides
    @IntoSet
    fun providesProfileInterceptor(
        xHeadersRepository: XHeadersRepository,
    ): OptionalInterceptor {
        return OptionalInterceptor(UserProfileInterceptor(xHeadersRepository), true, 2)
    }

    @Provides
    @IntoSet
    fun providesCustomTimeoutInterceptor(): OptionalInterceptor {
        return OptionalInterceptor(CustomTimeoutInterceptor(), true, 3)
    }

    @Provides
    @IntoSet
    fun providesHttpLoggingInterceptor(featureController: FeatureController): OptionalInterceptor {
        // The SmarterHttpLogging flag is read once, when this provider runs, and decides which
        // logger is built.
        val interceptor: Interceptor = if (featureController.isFeatureEnabled(CoreFeatureSet.SmarterHttpLogging)) {
            SmarterHttpLoggingInterceptor
        } else {
            HttpLoggingInterceptor(
                object : HttpLoggingInterceptor.Logger {
                    override fun log(message: String) {
                        Log.d("HttpLogger", message)
                    }
                },
            ).apply {
                // BODY level logs request and response lines, headers and bodies.
                level = HttpLoggingInterceptor.Level.BODY
            }
        }
        return OptionalInterceptor(interceptor, false, 5)
    }

    @Provides
    @IntoSet
    fun providesHeaderAdjustingInterceptor(
        featureController: FeatureController,
        xHeadersRepository: XHeadersRepository,
    ): OptionalInterceptor {
        // Adds the device id header only when the repository has one; if it is null, the request
        // proceeds with its headers unchanged.
        val headerAdjustingInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request()
                val builderReq: Request.Builder = request.newBuilder()
                xHeadersRepository.deviceIdHeader?.let { header ->
                    builderReq.addHeader(header)
                }
                return chain.proceed(builderReq.build())
            }
        }
        return OptionalInterceptor(headerAdjustingInterceptor, true, 4)
    }

    @Provides
    @IntoSet
    fun providesRequestIdHeaderInterceptor(permRepository: PermRepository): OptionalInterceptor {
        // Weight 0 makes it the first enabled interceptor added, so it runs before all the others
        // in the set.
        val interceptor = OptionalInterceptor(RequestIdHeaderInterceptor(permRepository), true, 0)
        return interceptor
    }

    /**
     * Not scoped, so each caller gets a fresh builder and can add settings without affecting other
     * clients. With the shown weights, the interceptors are added as request id (0), user agent
     * (1), profile (2), custom timeout (3) and device-id header (4).
     */
    @Provides
    @DefaultClientBuilder
    fun provideOkHttpClientBuilder(
        cookieJar: CookieJar,
        optionalInterceptors: Set<OptionalInterceptor>,
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .dns(IpV4DnsFilter)
            .cookieJar(cookieJar)
            .connectTimeout(CONNECT_TIMEOUT_VALUE, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_VALUE, TimeUnit.SECONDS)
            .addOptionalInterceptors(*optionalInterceptors.toTypedArray())
    }

    /**
     * Uses the same DNS filter, cookie jar and timeouts as the default builder, but carries none
     * of the optional interceptors, only the user-agent one.
     */
    @Provides
    @AuthClientBuilder
    fun provideForAuthenticateOkHttpClientBuilder(
        cookieJar: CookieJar,
        userAgentInterceptor: UserAgentInterceptor,
    ): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .dns(IpV4DnsFilter)
            .cookieJar(cookieJar)
            .connectTimeout(CONNECT_TIMEOUT_VALUE, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_VALUE, TimeUnit.SECONDS)
            .addInterceptor(userAgentInterceptor)
    }

    /**
     * Combines both preference stores into one PermRepository; the qualifiers choose which
     * SharedPreferences goes to which parameter.
     */
    @Provides
    @Singleton
    fun provideTokenRepository(
        @PlainText plainTextPrefs: SharedPreferences,
        @Encrypted encryptedPrefs: SharedPreferences,
    ): PermRepository {
        return PermRepository(plainTextPrefs, encryptedPrefs)
    }

    /**
     * Filters out disabled entries, sorts the rest by weight and adds them as application
     * interceptors in that order. For example, weights 4, 0 and 2 are added as 0, 2, 4. Entries
     * with equal weight keep the set's iteration order, since sortedBy is stable.
     */
    private fun OkHttpClient.Builder.addOptionalInterceptors(vararg interceptor: OptionalInterceptor): OkHttpClient.Builder {
        interceptor
            .filter {
                it.enabled
            }
            .sortedBy {
                it.weight
            }
            .forEach {
                addInterceptor(it.interceptor)
            }
        return this
    }

    /**
     * One URI idling resource with a 1000 ms timeout is wrapped once and shared through the
     * singleton scope.
     */
    @Provides
    @Singleton
    fun providesCombinedIdlingResources(): CombinedIdlingResources =
        CombinedIdlingResourcesDelegate(
            uriIdler =
                UriIdlingResource(
                    "UriIdlingResources_Singleton",
                    URI_IDLING_RESOURCE_TIMEOUT_MS,
                ),
        )

    @Provides
    @Singleton
    fun providesAppFeatureController(applicationContext: Context): AppFeatureController {
        // The object must be initialised with the context before it is handed out; the singleton
        // scope runs this at most once per component.
        AppFeatureController.initFeatureController(applicationContext)
        return AppFeatureController
    }

    @Provides
    @Singleton
    fun providesCoreModuleFeatureController(appFeatureController: AppFeatureController): CoreModuleFeatureController =
        CoreModuleFeatureController(appFeatureController)

    /**
     * createOrGet returns an existing database instance or creates one.
     */
    @Provides
    @Singleton
    fun provideQuicklineDataBase(context: Context): QuicklineDataBase =
        QuicklineDataBaseImpl.createOrGet(context)

    @Provides
    @Singleton
    fun provideLogger(): Logger = AndroidLogger

    /**
     * Unscoped, but it returns the same object on every call.
     */
    @Provides
    fun providesDeviceIdProvider(): DeviceIDProvider = QlDeviceIDProvider

    /**
     * Unscoped, so the remote config flag is read each time a QlMediaService is injected. Dagger
     * builds both implementations as arguments, whichever one is chosen.
     */
    @Provides
    fun providesMediaService(
        qlMediaService: QlMediaServiceImpl,
        qlMediaLegacyService: QlMediaServiceLegacyImpl,
        remoteConfigController: RemoteConfigController,
    ): QlMediaService {
        // A true flag selects the legacy implementation; false or absent-as-false selects the
        // current one.
        return if (remoteConfigController.getRemoteConfigBoolean("use_media_ms_legacy_v009")) {
            qlMediaLegacyService
        } else {
            qlMediaService
        }
    }

    @Provides
    @Singleton
    fun providesTimeProvider(): TimeProvider = CoreTimeProvider
}
