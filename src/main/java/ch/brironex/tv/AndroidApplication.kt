/*
 * Android application entry point that builds two Dagger graphs, an application component and a
 * core component, both fed the same CoreModule instance. In onCreate it first injects its own
 * fields from the application component, then sets the default locale, starts Firebase, routes
 * ErrorHandler errors to analytics and creates the feature controllers. The injected fields must
 * be filled before anything reads them, so injection comes before every step that uses them.
 * Feature controller calls are delegated to AppFeatureController.
 */
package ch.brironex.tv

import android.app.Application
import android.content.Context

import androidx.test.espresso.IdlingResource

import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreModuleFeatureController
import ch.brironex.tv.controller.FeatureController
import ch.brironex.tv.data.authentication.model.Device
import ch.brironex.tv.data.utils.CoreModuleDeviceIDHolder
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.di.ApplicationModule
import ch.brironex.tv.di.CoreComponent
import ch.brironex.tv.di.CoreModule
import ch.brironex.tv.di.DaggerApplicationComponent
import ch.brironex.tv.di.DaggerCoreComponent
import ch.brironex.tv.di.TraxisModule
import ch.brironex.tv.domain.AbstractApplication
import ch.brironex.tv.domain.traxis.ErrorHandler
import ch.brironex.tv.extension.CombinedIdlingResources
import ch.brironex.tv.features.controller.AppModuleFeatureController
import ch.brironex.tv.features.player.drm.DrmStrategy
import ch.brironex.tv.player.PlayerModuleFeatureController
import ch.brironex.tv.testutils.ApplicationWithIdling

import com.google.firebase.FirebaseApp

import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import java.util.Locale

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

open class AndroidApplication : Application(),
    AbstractApplication,
    ApplicationWithApplicationComponent,
    ApplicationWithIdling,
    FeatureController by AppFeatureController,
    HasAndroidInjector {

    /**
     * Lazy wrappers create their instance only on the first get(), which kickOffFeatureController
     * forces during onCreate.
     */
    @Inject
    lateinit var appModuleFeatureController: Lazy<AppModuleFeatureController>

    @Inject
    lateinit var combinedIdlingResources: CombinedIdlingResources

    @Inject
    lateinit var coreModuleFeatureController: Lazy<CoreModuleFeatureController>

    /**
     * Cache for the device getter; it is written only inside that synchronized getter.
     */
    private var dev: Device? = null

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var drmStrategy: Lazy<DrmStrategy>

    @Inject
    lateinit var playerModuleFeatureController: Lazy<PlayerModuleFeatureController>

    @Inject
    lateinit var qlAnalytics: QlAnalytics

    @Inject
    lateinit var timeUtils: TimeUtils

    /**
     * Both components receive this one instance, so the bindings it provides come from the same
     * module object.
     */
    private val coreModule = CoreModule(this)

    /**
     * Built on first access without locking; the first access is injectMembers in onCreate, on the
     * main thread.
     */
    private val appComponentDelegate: ApplicationComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this@AndroidApplication))
            .coreModule(coreModule)
            .build()
    }

    private val coreComponentDelegate: CoreComponent by lazy(mode = LazyThreadSafetyMode.NONE) {
        DaggerCoreComponent.builder()
            .coreModule(coreModule)
            .traxisModule(TraxisModule())
            .build()
    }

    /**
     * Reads an injected field, so it fails if called before onCreate has injected members.
     */
    override val idlingResource: IdlingResource
        get() = combinedIdlingResources

    /**
     * Gets the android application component.
     *
     * @return The application component. Never null.
     */
    open fun getAppComponent(): ApplicationComponent = appComponentDelegate

    /**
     * Goes through the open getter, so a subclass overriding getAppComponent changes this property
     * as well.
     */
    override val applicationComponent: ApplicationComponent
        get() = getAppComponent()

    /**
     * Gets the core component.
     *
     * @return The core component. Never null.
     */
    private fun getCoreComponent(): CoreComponent =
        coreComponentDelegate

    override fun onCreate() {
        super.onCreate()

        Locale.setDefault(Locale.GERMAN)

        // Must precede the later steps, which read injected fields; reading a lateinit field
        // earlier throws UninitializedPropertyAccessException.
        injectMembers()

        FirebaseApp.initializeApp(this)

        // The lambda reads qlAnalytics each time an error is reported, not at registration.
        ErrorHandler.redirectErrors({ exception ->
            qlAnalytics.reportException(exception)
        })
        // initFeatureController runs first; then each lazy controller is created in order: core,
        // app, player.
        kickOffFeatureController()
        // Resolves the DRM strategy lazily and stores its device id in the shared holder.
        CoreModuleDeviceIDHolder.id = drmId
    }

    private fun kickOffFeatureController() {
        initFeatureController(this)
        coreModuleFeatureController.get()
        appModuleFeatureController.get()
        playerModuleFeatureController.get()
    }

    /**
     * Gets the device, created once from the configured screen size.
     *
     * @return The device. Never null.
     */
    override val device: Device
        /**
         * Synchronization keeps concurrent first calls from each building their own Device.
         */
        @Synchronized
        get() {
            if (dev == null) {
                val size = Device.Size.fromResourceInteger(
                    resources.getInteger(ch.brironex.tv.presentation.R.integer.vision_device_screen)
                )
                dev = Device(size)
            }
            // dev was set above or on an earlier call under the same lock.
            return dev!!
        }

    override val drmId: String
        get() = drmStrategy.get().getDrmId(this)

    override fun coreComponent(): CoreComponent =
        getCoreComponent()

    /**
     * Returns the base context rather than this application object.
     */
    override val context: Context
        get() = baseContext

    private fun injectMembers() {
        getAppComponent().inject(this)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> =
        dispatchingAndroidInjector
}
