/*
 * Supplies app-wide objects for dependency injection, drawing strings, resources and system
 * services from the AndroidApplication held by the module. System services, the coroutine scope,
 * the JSON tools, AuthenticateApi and the analytics back ends are singletons; the route-based APIs
 * and the player objects are unscoped, so every injection calls their provider again. The two
 * OptionalInterceptor entries join the set that CoreModule's OkHttpClient.Builder provider
 * receives. Pub/Sub publishing is wired as a chain: PubSubConfig names the credential resource,
 * providesGoogleAuth turns it into scoped credentials, and providesPubSub combines them with the
 * HTTP transport and JSON factory.
 */
package ch.brironex.tv.di

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.R
import ch.brironex.tv.RouterApi
import ch.brironex.tv.analytics.AnalyticsClient
import ch.brironex.tv.analytics.LogcatAnalyticsClient
import ch.brironex.tv.analytics.PubSubConfig
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.analytics.ResponseTimeReporterCriteria
import ch.brironex.tv.analytics.ResponseTimeReporterInterceptor
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.controller.RemoteConfigController
import ch.brironex.tv.data.ads.AdsServiceApi
import ch.brironex.tv.data.channels.ChannelsApi
import ch.brironex.tv.data.epg.EpgServiceApi
import ch.brironex.tv.data.epg.SearchServiceApi
import ch.brironex.tv.data.interceptor.XHeadersRepository
import ch.brironex.tv.data.log.LogServiceApi
import ch.brironex.tv.data.login.AuthenticateApi
import ch.brironex.tv.data.login.AuthenticateApiRetrofitFactory
import ch.brironex.tv.data.login.LoginApi
import ch.brironex.tv.data.login.PinResetApi
import ch.brironex.tv.data.login.QlRetrofitFactory
import ch.brironex.tv.data.media.updated.QlMediaServiceAPI
import ch.brironex.tv.data.media.updated.QlMediaServiceLegacyAPI
import ch.brironex.tv.data.onboarding.OnboardingApi
import ch.brironex.tv.data.utils.EnvUtils
import ch.brironex.tv.data.utils.UserAgentUtil
import ch.brironex.tv.extension.withAdapters
import ch.brironex.tv.extension.withDateTimeSerializers
import ch.brironex.tv.features.controller.AppModuleFeatureController
import ch.brironex.tv.features.player.PlayerQualityControl
import ch.brironex.tv.features.player.drm.Aes128DrmStrategy
import ch.brironex.tv.features.player.drm.DrmStrategy
import com.bugsnag.android.Client
import com.bugsnag.android.Configuration
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.api.client.http.HttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.pubsub.Pubsub
import com.google.api.services.pubsub.PubsubScopes
import com.google.auth.http.HttpCredentialsAdapter
import com.google.auth.oauth2.GoogleCredentials
import com.google.auth.oauth2.UserCredentials
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.URI
import javax.inject.Named
import javax.inject.Singleton

/**
 * The app's own providers: the Retrofit APIs built against the routes that authenticate returned,
 * JSON, images, the ExoPlayer engine, analytics back ends and feature controllers.
 */
@Module(
    includes = [
        ApplicationBinder::class,
    ],
)
/**
 * Holds the application given at construction; several providers read strings and resources from
 * it directly rather than through injection.
 */
class ApplicationModule(
    private val application: AndroidApplication,
) {

    /**
     * Exposes the constructor's instance as Application, which the system-service providers below
     * take as a parameter.
     */
    @Provides
    @Singleton
    fun provideAndroidApplication(): Application = application

    /**
     * The cast is to a non-null type, so if getSystemService returned null the provider would
     * throw rather than bind null; the battery and audio providers below behave the same way.
     */
    @Provides
    @Singleton
    fun providesConnectivityManager(application: Application): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Provides
    @Singleton
    fun providesBatteryManager(application: Application): BatteryManager =
        application.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    @Provides
    @Singleton
    fun providesAudioManager(application: Application): AudioManager =
        application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * SupervisorJob stops one failing child coroutine from cancelling the scope and its other
     * children; work runs on Dispatchers.Default, and as a singleton the scope is shared by
     * everything that injects it.
     */
    @Provides
    @Singleton
    fun providesApplicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Wraps the AppFeatureController once; its stubOkHttpInterceptor feeds the stub interceptor
     * entry below.
     */
    @Provides
    @Singleton
    fun providesAppModuleFeatureController(appFeatureController: AppFeatureController): AppModuleFeatureController =
        AppModuleFeatureController(appFeatureController)

    /**
     * Returns the injected object itself, so FeatureController and AppModuleFeatureController
     * injections share one instance.
     */
    @Provides
    @Singleton
    fun providesFeatureController(appFeatureController: AppModuleFeatureController): FeatureController =
        appFeatureController

    /**
     * Answers requests from the developer menu's stubs before they reach the network.
     */
    @Provides
    @IntoSet
    fun providesAppInterceptors(featureController: AppModuleFeatureController): OptionalInterceptor =
        OptionalInterceptor(featureController.stubOkHttpInterceptor, true, 6)

    @Provides
    @IntoSet
    fun providesTimeReporterInterceptor(analytics: QlAnalytics): OptionalInterceptor =
        OptionalInterceptor(ResponseTimeReporterInterceptor(analytics, listOf(ResponseTimeReporterCriteria.QUICKLINE_DEFAULT)), true, 7)

    /**
     * A singleton, so every injection of Moshi.Builder gets this one object with withAdapters()
     * already applied.
     */
    @Provides
    @Singleton
    fun providesMoshiBuilder(): Moshi.Builder = Moshi.Builder().withAdapters()

    /**
     * Built once from that builder, so it carries the adapters added by withAdapters().
     */
    @Provides
    @Singleton
    fun providesMoshi(builder: Moshi.Builder): Moshi = builder.build()

    /**
     * Only injection points qualified with "moshi-factory" receive this converter.
     */
    @Provides
    @Singleton
    @Named("moshi-factory")
    fun providesMoshiFactory(moshi: Moshi): Converter.Factory = MoshiConverterFactory.create(moshi)

    @Provides
    @Singleton
    fun providesGsonBuilder(): GsonBuilder = GsonBuilder().withDateTimeSerializers()

    /**
     * Builds from a new GsonBuilder with the same date-time serializers rather than from the
     * singleton builder above, so changes made to that builder do not reach this Gson.
     */
    @Provides
    @Singleton
    fun providesGson(): Gson = GsonBuilder().withDateTimeSerializers().create()

    /**
     * The authenticate host is the setting `authenticate_url`; every other API is built against the
     * routes that authenticate returns.
     */
    @Provides
    @Singleton
    fun providesAuthenticateApi(authenticateApiRetrofitFactory: AuthenticateApiRetrofitFactory): AuthenticateApi =
        authenticateApiRetrofitFactory.build(EnvUtils.getDefaultAuthenticateUrl(application))
            .create(AuthenticateApi::class.java)

    /**
     * Unscoped like the API providers after it: each injection calls createInstance(routerApi)
     * again with the RouterApi resolved for that call, and the declared return type picks which
     * interface is built.
     */
    @Provides
    fun providesLoginApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): LoginApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesPinResetApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): PinResetApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun provideChannelsApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): ChannelsApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesEpgServiceApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): EpgServiceApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesSearchServiceApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): SearchServiceApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesOnboardingApi(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): OnboardingApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesLogService(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): LogServiceApi =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesQlMediaServiceAPI(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): QlMediaServiceAPI =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesQlMediaServiceLegacyAPI(qlRetrofitFactory: QlRetrofitFactory, routerApi: RouterApi): QlMediaServiceLegacyAPI =
        qlRetrofitFactory.createInstance(routerApi)

    @Provides
    fun providesAdsServiceApi(
        qlRetrofitFactory: QlRetrofitFactory,
        routerApi: RouterApi,
        remoteConfigController: RemoteConfigController,
    ): AdsServiceApi = qlRetrofitFactory.createInstance(routerApi)

    @Provides
    @Singleton
    fun providePicasso(@DefaultClientBuilder okHttpClientBuilder: OkHttpClient.Builder): Picasso =
        Picasso.Builder(application)
            .downloader(OkHttp3Downloader(okHttpClientBuilder.build()))
            .build()

    /**
     * One Aes128DrmStrategy, reporting to QlAnalytics, serves every DrmStrategy injection.
     */
    @Provides
    @Singleton
    fun provideDrmStrategy(qlAnalytics: QlAnalytics): DrmStrategy = Aes128DrmStrategy(qlAnalytics)

    @Provides
    @Singleton
    fun provideQualityControl(qlAnalytics: QlAnalytics): PlayerQualityControl = PlayerQualityControl(qlAnalytics)

    /**
     * Unscoped, so each injection gets a new VOCommonPlayerImpl; the renderers factory and
     * ExoPlayer below are likewise new on every injection.
     */
    @Provides
    fun provideSdkPlayer(): VOCommonPlayerImpl = VOCommonPlayerImpl()

    @Provides
    fun providesDefaultRenderersFactory(context: Context): DefaultRenderersFactory = DefaultRenderersFactory(context)

    @Provides
    fun providesSimpleExoPlayer(renderersFactory: DefaultRenderersFactory, context: Context): ExoPlayer =
        ExoPlayer.Builder(context, renderersFactory).build()

    /**
     * Stream requests carry the app's user agent and device header, like its API calls.
     */
    @Provides
    fun providesDefaultDataSourceFactory(
        @DefaultClientBuilder okHttpClientBuilder: OkHttpClient.Builder,
        context: Application,
        userAgentUtil: UserAgentUtil,
        xHeadersRepository: XHeadersRepository,
    ): DefaultDataSource.Factory {
        // deviceIdHeader may be null; listOfNotNull then gives an empty map, and streams go out
        // without the header. Otherwise the pair destructures into a single entry, so name "h" and
        // value "v" become {h=v}. The value is read when this factory is provided, not on each
        // request.
        val headers = listOfNotNull(xHeadersRepository.deviceIdHeader).associate { (name, value) -> name to value }
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgentUtil.userAgent)
            .setDefaultRequestProperties(headers)
        // DefaultDataSource handles non-HTTP URIs itself and hands HTTP ones to httpFactory, which
        // adds the user agent and header.
        return DefaultDataSource.Factory(context, httpFactory)
    }

    @Provides
    @Singleton
    fun providesFirebase(application: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    /**
     * Reads the key from a string resource; the Client below is built from this configuration.
     */
    @Provides
    @Singleton
    fun providesBugSnagConfiguration(): Configuration =
        Configuration(application.getString(R.string.bugsnag_api_key))

    @Provides
    @Singleton
    fun providesBugSnagClient(application: Application, configuration: Configuration): Client =
        Client(application, configuration)

    /**
     * Named "logcat", so this client reaches only the injection points that ask for that
     * qualifier.
     */
    @Provides
    @Singleton
    @Named("logcat")
    fun providesLogcatAnalyticsClient(): AnalyticsClient = LogcatAnalyticsClient()

    /**
     * Pairs the raw resource id of the credential file with the topic string; providesGoogleAuth
     * reads the first.
     */
    @Provides
    @Singleton
    fun providesPubSubConfig(): PubSubConfig =
        PubSubConfig(R.raw.pub_sub_credentials, application.getString(R.string.pub_sub_topic))

    @Provides
    @Singleton
    fun providesHttpTransport(): HttpTransport = NetHttpTransport()

    @Provides
    @Singleton
    fun providesJsonFactory(): JsonFactory = GsonFactory.getDefaultInstance()

    /**
     * The credentials' token server is the setting `pub_sub_token_url`.
     */
    @Provides
    @Singleton
    fun providesGoogleAuth(credentialResource: PubSubConfig): GoogleCredentials {
        // use closes the resource stream after parsing, including when fromStream throws, so an
        // unreadable credential file surfaces as an exception from this provider.
        val credentials = application.resources.openRawResource(credentialResource.credentialsRawResource)
            .use { UserCredentials.fromStream(it) }
        // Copies the credentials with the token server taken from a string resource, then scopes
        // them to all Pub/Sub scopes; URI throws if that string is not a valid URI.
        return credentials.toBuilder()
            .setTokenServerUri(URI(application.getString(R.string.pub_sub_token_url)))
            .build()
            .createScoped(PubsubScopes.all())
    }

    /**
     * Publishes to the setting `pub_sub_root_url`.
     */
    @Provides
    @Singleton
    fun providesPubSub(httpTransport: HttpTransport, jsonFactory: JsonFactory, googleCredentials: GoogleCredentials): Pubsub =
        Pubsub.Builder(httpTransport, jsonFactory, HttpCredentialsAdapter(googleCredentials))
            .setRootUrl(application.getString(R.string.pub_sub_root_url))
            .setApplicationName(application.getString(R.string.app_name))
            .build()
}
