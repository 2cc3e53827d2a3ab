/*
 * Base class for app screens: after super.onCreate it injects its dependencies from the
 * application component, prepares the detail-page host on the activity's fragment manager, and
 * registers for reconnection notices when the subclass is a ConnectionAwareLifecycleOwner. The
 * view is inflated from XML when layoutId is overridden, otherwise it is a Compose view wrapped in
 * the app theme. Every resume reports the screen to analytics, reapplies status bar color and soft
 * input mode and optionally watches the keyboard, and every pause reports the close. Helpers cover
 * toolbar setup, network-gated actions with a retry dialog, failure forwarding and dismissing
 * child dialogs.
 */
package ch.brironex.tv.presentation.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.ApplicationWithApplicationComponent
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.analytics.TrackableScreen
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.Feature
import ch.brironex.tv.data.media.updated.ConnectionAwareLifecycleOwner
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.di.ApplicationComponent
import ch.brironex.tv.di.viewmodel.ViewModelFactory
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.extension.KeyboardOpenObserver.Companion.reactToKeyboardOpen
import ch.brironex.tv.features.detail.DetailPageHost
import ch.brironex.tv.features.detail.DetailPageHostDelegate
import ch.brironex.tv.features.launch.ErrorHandlingActivity
import ch.brironex.tv.features.launch.v2.softInputMode
import ch.brironex.tv.features.launch.v2.statusBarColor
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.Lazy
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

abstract class BaseFragment : Fragment(), OnBackPressed, TrackableScreen, DetailPageHost {

    @Inject
    lateinit var timeUtils: Lazy<TimeUtils>

    @Inject
    lateinit var defaultViewModelFactory: Lazy<ViewModelFactory>

    /**
     * A new factory is built on each access, passing this fragment and its arguments; this works
     * only after onCreate has injected defaultViewModelFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = defaultViewModelFactory.get().create(this, arguments)

    @Inject
    lateinit var connectionWatchdogProvider: Lazy<ConnectionWatchdog>

    @Inject
    lateinit var analytics: QlAnalytics

    /**
     * Uses the runtime class, so each subclass reports its own simple name rather than
     * BaseFragment.
     */
    override fun getScreenName(): String = this::class.java.simpleName

    /**
     * Resolved on first use, so it is never read from the lateinit provider before injection in
     * onCreate.
     */
    private val connectionWatchdog: ConnectionWatchdog by lazy { connectionWatchdogProvider.get() }

    private val detailPageHostDelegate = DetailPageHostDelegate()

    // region screen properties

    open val statusBarColor: Int = 0

    /**
     * Only takes effect while statusBarColor is left at 0; see adjustStatusBarColor.
     */
    open val useAccentColorForStatusBar: Boolean = false

    /**
     * Written to the activity's soft input mode on every resume, so each screen applies its own
     * mode whenever it comes back to the foreground.
     */
    open val windowResizeMode: WindowResizeMode = WindowResizeMode.Unspecified
    open val watchIfKeyboardIsOpen: Boolean = false
    open val individualPlayerFragmentContainer: Int = R.id.player_fragment_container

    // endregion

    fun featureState(feature: Feature): ReadWriteProperty<Any, Boolean> =
        AppFeatureController.featureState(feature)

    /**
     * -1 means no XML layout, which makes onCreateView fall back to a ComposeView.
     */
    open fun layoutId(): Int = -1

    /**
     * Rendered only when layoutId returns -1.
     */
    @Composable
    open fun composableContentCreation() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected field or the view model factory is used; appComponent
        // throws if the fragment is not yet attached to a context.
        appComponent.inject(this)
        val hostFragmentManager: FragmentManager = requireActivity().supportFragmentManager
        // Uses the activity's fragment manager, not childFragmentManager.
        prepareDetailPageHost(hostFragmentManager)

        (this as? ConnectionAwareLifecycleOwner)
            ?.let { connectionWatchdog.notifyWhenInternetReconnected(it) }
    }

    override fun onDestroy() {
        // Unregistered only for ConnectionAwareLifecycleOwner subclasses, mirroring the
        // registration in onCreate.
        super.onDestroy()
        (this as? ConnectionAwareLifecycleOwner)?.let { connectionWatchdog.stopNotifying() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // layoutId is called twice here, so an override must return the same value each time.
        if (layoutId() != -1) {
            return inflater.inflate(layoutId(), container, false)
        }
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the lifecycle of the view tree it is attached to is
            // destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                QuicklineAppTheme {
                    composableContentCreation()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onScreenClosed in onPause, so each visible period is reported as one open
        // and one close.
        analytics.onScreenOpened(this)
        adjustStatusBarColor()
        requireActivity().softInputMode = windowResizeMode.windowLayoutInt
        if (watchIfKeyboardIsOpen) {
            // The callback receives true when the keyboard opens and false when it closes.
            reactToKeyboardOpen {
                if (it)
                    onKeyboardOpen()
                else
                    onKeyboardClosed()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        analytics.onScreenClosed(this)
    }

    open fun onKeyboardOpen() {
    }

    open fun onKeyboardClosed() {
    }

    override fun onBackPressed(): Boolean = false

    /**
     * Requires the application class to implement ApplicationWithApplicationComponent; otherwise
     * the cast throws.
     */
    val appComponent: ApplicationComponent
        get() = (requireContext().applicationContext as ApplicationWithApplicationComponent).applicationComponent

    /**
     * If provided @param[curTitle] the [Toolbar] will show this title (setting title).
     * Otherwise, the [Toolbar] will be emptied.
     *
     * Attention! The [Toolbar] menu will be cleared, don't forget to inflate a menu
     *
     * @return [Toolbar] instance
     */
    fun setupToolbar(curTitle: String? = null): Toolbar {
        // requireView throws before onCreateView has produced a view, and the layout must contain
        // insite_toolbar.
        val toolbar: Toolbar = requireView().findViewById(R.id.insite_toolbar)
        // A null title becomes an empty string, which clears any previous title.
        toolbar.title = curTitle.orEmpty()
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Because the menu is cleared, withMenu has to be called after setupToolbar, not before.
        toolbar.menu.clear()
        return toolbar
    }

    /**
     * Inflate the [Menu] in the current toolbar
     */
    fun Toolbar.withMenu(menu: Int) {
        inflateMenu(menu)
        // Menu clicks are routed through this fragment's onOptionsItemSelected.
        setOnMenuItemClickListener(::onOptionsItemSelected)
    }

    /**
     * Check availability of network connection
     *
     * @param[autoConfirmWhenAvailable] the flag indicates that we subscribe
     * to the notification of the network connection and
     * if we have the status of the appearance, complete the method
     * @param[functionWhenReady] method that return was achieved
     */
    fun whenInternetAvailable(
        autoConfirmWhenAvailable: Boolean = true,
        functionWhenReady: () -> Unit,
        functionWhenCanceled: () -> Unit
    ) {
        // Fast path: when already online, functionWhenReady runs synchronously and no dialog is
        // built.
        if (connectionWatchdog.isInternetConnectionActive()) {
            // when the device is already connected to the network
            // continue right away
            functionWhenReady()
        } else {
            // notify user about lack of network connection
            // when the connection appears, we continue
            var watcherJob: Job? = null
            // Not cancelable, so back presses and outside taps leave it open; only its buttons or
            // the watcher below close it.
            val errorDialog: AlertDialog = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.AppTheme_Dialog_Phone_Default
            )
                .setMessage(R.string.failure_network_connection)
                .setCancelable(false)
                .setNegativeButton(R.string.dialog_negative) { di, _ ->
                    di.dismiss()
                    // Cancelling the watcher keeps functionWhenReady from firing after the user
                    // has chosen to cancel.
                    watcherJob?.cancel()
                    functionWhenCanceled()
                }
                .setPositiveButton(R.string.dialog_positive_retry) { di, _ ->
                    di.dismiss()
                    watcherJob?.cancel()
                    // Retry checks again from the top: if the device is online now,
                    // functionWhenReady runs at once; if still offline, a fresh dialog and a fresh
                    // watcher replace the old ones.
                    whenInternetAvailable(
                        autoConfirmWhenAvailable,
                        functionWhenReady,
                        functionWhenCanceled
                    )
                }
                .setOnCancelListener {
                    it.dismiss()
                    requireActivity().finish()
                }
                .create()
            // With autoConfirmWhenAvailable false, only the dialog buttons can continue or cancel.
            if (autoConfirmWhenAvailable) {
                // launchWhenResumed suspends collection while the fragment is not resumed, and the
                // job is cancelled with the lifecycle.
                watcherJob = lifecycleScope.launchWhenResumed {
                    // filter plus take(1) reacts only to the first true emission, so
                    // functionWhenReady runs at most once per watcher, then collection ends.
                    connectionWatchdog.hasActiveNetwork()
                        .filter { hasConnection ->
                            hasConnection
                        }
                        .take(1)
                        .collect {
                            // The dialog is dismissed before the callback runs, so the callback
                            // never sees it still showing.
                            errorDialog.dismiss()
                            functionWhenReady()
                        }
                }
            }
            errorDialog.show()
        }
    }

    /**
     * Specific error handling method, which by default forwards the Failure to [ErrorHandlingActivity].
     * Override in Fragment to react specially to it, but don't forget to call [BaseFragment.handleFailure] in order
     * NOT to lose error functionality of the App
     *
     * @param[failure] asset that signaled error in App
     */
    open fun handleFailure(failure: Failure) {
        val activity = requireActivity()
        // Only an ErrorHandlingActivity receives the failure; under any other host activity the
        // call does nothing.
        if (activity is ErrorHandlingActivity) {
            activity.handleFailure(failure)
        }
    }

    /**
     * Method that helps dismiss dialogs of certain type
     *
     * @param[T] type of [DialogFragment] that we want to dismiss
     */
    inline fun <reified T : DialogFragment> hideDialog() {
        // Only dialogs attached to childFragmentManager are found; dialogs shown through the
        // activity's or a parent's manager are left alone.
        val dialogs = childFragmentManager.fragments.filterIsInstance<T>()
        dialogs.forEach { it.dismiss() }
    }

    private fun adjustStatusBarColor() {
        // Precedence: a non-zero statusBarColor wins, then the accent flag, then the default; for
        // example statusBarColor 0 with the accent flag true yields R.color.color_accent.
        requireActivity().statusBarColor =
            when {
                statusBarColor != 0 -> statusBarColor
                useAccentColorForStatusBar -> R.color.color_accent
                else -> R.color.default_status_bar_color
            }
    }

    /**
     * All three DetailPageHost members forward to the single delegate created with this fragment,
     * so it holds the detail-page state.
     */
    override fun prepareDetailPageHost(fragmentManager: FragmentManager) {
        detailPageHostDelegate.prepareDetailPageHost(fragmentManager)
    }

    override fun showDetailsOfMediaById(eventId: String) {
        detailPageHostDelegate.showDetailsOfMediaById(eventId)
    }

    override val isDetailsDialogVisible: Boolean
        get() = detailPageHostDelegate.isDetailsDialogVisible

}
