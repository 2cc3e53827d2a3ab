package ch.brironex.tv.features.launch.v2

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.extension.isTabletDevice
import ch.brironex.tv.features.player.DeviceOrientation
import ch.brironex.tv.features.player.DeviceOrientationListener
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Whether the activity can change to upside-down landscape mode. Disabled by default.
     */
    open var allowUpsideDown = false

    /**
     * Set to true to receive callbacks in [onRotatedToPortrait] and [onRotatedToLandscape] when the user
     * rotates his device.
     *
     * Defaults to false.
     */
    open var reportRotationChanges = false

    /**
     * Whether this activity should listen to the rotation sensor to dispatch [onRotatedToPortrait] and [onRotatedToLandscape].
     * Defaults to false. Set this to true if you wish to receive the callbacks.
     */
    open val listenToRotationSensor = false

    /**
     * Resolved from the application on first access without synchronisation, so it must not be
     * read before the activity has an application.
     */
    val appComponent: ApplicationComponent by lazy(LazyThreadSafetyMode.NONE) {
        (application as AndroidApplication).getAppComponent()
    }

    /**
     * Must be injected before the first ViewModel is requested, or the lateinit access throws.
     */
    @Inject
    lateinit var defaultViewModelFactory: Lazy<ViewModelFactory>

    /**
     * Null when the window did not exist when the delegate was created.
     */
    var isActivityFullscreen: Boolean? by windowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    /**
     * Activate this flag to keep the screen on while the Activity is in the foreground.
     */
    var keepScreenOn: Boolean? by windowFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    /**
     * Reflects the Activity partial orientation of the device.
     *
     * Setting this to a value writes the [Activity.requestedOrientation]
     */
    var screenOrientation = DeviceOrientation.identify(this.requestedOrientation)
        set(value) {
            field = value

            val newOrientation = value.getActivityOrientationConstant(allowUpsideDown)

            // Write only if different.
            if (requestedOrientation != newOrientation) {
                requestedOrientation = newOrientation
            }
        }

    /**
     * Called when the user rotates his device and this activity requests rotation to portrait orientation.
     * This is only triggered by the [DeviceOrientationListener] and only when [listenToRotationSensor] is true.
     */
    @MainThread
    open fun onRotatedToPortrait(reversePortrait: Boolean) = Unit

    /**
     * Called when the user rotates his device and this activity requests rotation to landscape orientation.
     * This is only triggered by the [DeviceOrientationListener] and only when [listenToRotationSensor] is true.
     */
    @MainThread
    open fun onRotatedToLandscape(reverseLandscape: Boolean) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listenToRotationSensor) {
            // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
            lifecycleScope.launch {
                DeviceOrientationListener.create(this@BaseActivity).collect { (isPortrait, reverse) ->
                    if (!reportRotationChanges)
                        return@collect

                    if (isPortrait)
                        onRotatedToPortrait(reverse)
                    else
                        onRotatedToLandscape(reverse)
                }
            }
        }

        // Always applied after the sensor setup: landscape on tablets, portrait otherwise. It
        // replaces whatever orientation was requested before.
        screenOrientation = if (isTabletDevice()) {
            DeviceOrientation.regularLandscape
        } else {
            DeviceOrientation.regularPortrait
        }
    }

    /**
     * Every default ViewModel is built through the injected factory, obtained from the Lazy on
     * each call.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultViewModelFactory.get().create(this, null)
}
