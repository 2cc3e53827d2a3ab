/*
 * Base dialog fragment that injects its fields from the application's Dagger component in
 * onCreate. If a subclass also implements ConnectionAwareLifecycleOwner, it registers with the
 * ConnectionWatchdog for reconnection notices and stops them in onDestroy.
 */
package ch.brironex.tv.presentation.platform

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.data.media.updated.ConnectionAwareLifecycleOwner
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.di.ApplicationComponent
import dagger.Lazy
import javax.inject.Inject

abstract class QlDialogFragment : DialogFragment() {

    @Inject
    lateinit var connectionWatchdogProvider: Lazy<ConnectionWatchdog>

    val appComponent: ApplicationComponent
        get() = (requireActivity().application as AndroidApplication).getAppComponent()

    private val connectionWatchdog: ConnectionWatchdog by lazy { connectionWatchdogProvider.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to run before the watchdog is first read, because its lazy delegate calls
        // connectionWatchdogProvider, which stays unset until injection.
        appComponent.inject(this)

        if (this is ConnectionAwareLifecycleOwner) {
            connectionWatchdog.notifyWhenInternetReconnected(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (this is ConnectionAwareLifecycleOwner) {
            connectionWatchdog.stopNotifying()
        }
    }

}
