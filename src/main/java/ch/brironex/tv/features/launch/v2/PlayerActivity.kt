/*
 * Hosts the player fragment in a resizable container above the main navigation host and keeps its
 * placement, fullscreen state, orientation and system bars in line with the player's state and the
 * current screen's PlayerAwareness. A destination that implements PlayerAwareness feeds
 * reactToAwareness, which chooses a target view, explicit bounds or the hidden state. Each of
 * these leads to updatePlayerBounds, which waits for a layout pass of the content root and then
 * pins the container with a ConstraintSet. Failures are routed to toasts, snackbars, a
 * forced-update dialog or logout, and watchdog callbacks show or hide a no-internet snackbar.
 */
package ch.brironex.tv.features.launch.v2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ch.brironex.tv.analytics.QlAnalytics
import ch.brironex.tv.data.media.updated.ConnectionAwareLifecycleOwner
import ch.brironex.tv.data.media.updated.ConnectionWatchdog
import ch.brironex.tv.data.utils.NonFatalException
import ch.brironex.tv.data.utils.TimeUtils
import ch.brironex.tv.domain.exception.Failure
import ch.brironex.tv.domain.microservice.Action
import ch.brironex.tv.domain.microservice.Hint
import ch.brironex.tv.extension.failureEvent
import ch.brironex.tv.extension.getDrawingBounds
import ch.brironex.tv.extension.isPhoneDevice
import ch.brironex.tv.extension.observe
import ch.brironex.tv.extension.toastShort
import ch.brironex.tv.features.launch.ErrorHandlingActivity
import ch.brironex.tv.features.player.DeviceOrientation
import ch.brironex.tv.features.player.SnackBarEvent
import ch.brironex.tv.features.player.makeSnackBar
import ch.brironex.tv.features.player.revamped.PlayerAwareness
import ch.brironex.tv.features.user.viewmodel.LoginViewModel
import ch.brironex.tv.features.user.viewmodel.LogoutViewModel
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.qlplayer.PlayerBridgeDebugDelegate
import ch.brironex.tv.player.qlplayer.PlayerBridgeDebugDelegateImpl
import ch.brironex.tv.player.qlplayer.QlPlayerFragment
import ch.brironex.tv.player.qlplayer.QlPlayerViewModel
import ch.brironex.tv.presentation.R
import ch.brironex.tv.presentation.platform.OnBackPressed
import ch.brironex.tv.ui.MainLayoutListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.Lazy
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Appends the app id to the generic store URL resource and limits the intent to the store package
 * from resources, so only that package can resolve the view action.
 */
fun Context.createGooglePlayIntent(appId: String): Intent {
    val googlePlayGenericAppUrl = getString(R.string.google_play_generic_app_url)
    val googlePlayAppUrl = "$googlePlayGenericAppUrl$appId"
    val intentPackageForPlayStore = getString(R.string.intent_package_for_play_store)
    return Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(googlePlayAppUrl)
        setPackage(intentPackageForPlayStore)
    }
}

fun Context.createGooglePlayIntentForThisApp(): Intent {
    val appId = getString(R.string.google_play_app_id)
    return createGooglePlayIntent(appId)
}

fun Activity.openGooglePlayForThisApplication() {
    startActivity(createGooglePlayIntentForThisApp())
}

/**
 * Rotation, connectivity and destination callbacks drive the player layout; the player fragment is
 * created on first need and kept until the activity is destroyed.
 */
class PlayerActivity :
    BaseActivity(),
    ErrorHandlingActivity,
    FragmentNavigationGraphObserver,
    ConnectionAwareLifecycleOwner,
    PlayerBridgeDebugDelegate {
    companion object {
        private const val TAG = "PlayerActivity"
        /**
         * Delay before the no-internet snackbar is hidden after reconnecting; losing the
         * connection again within it cancels the pending hide.
         */
        private const val POST_INTERNET_PROBLEMS_COOLING_PERIOD_MILLIS = 5_000L
        private const val SHOW_TOASTS_WHILE_NO_INTERNET_RIBBON_VISIBLE = false
    }

    @Inject lateinit var analytics: QlAnalytics

    @Inject lateinit var connectionWatchdog: ConnectionWatchdog

    /**
     * Assigning dismisses the dialog held so far and shows the new one, so at most one dialog set
     * through here is on screen; assigning null only dismisses.
     */
    private var currentDialog: Dialog? = null
        set(value) {
            field?.dismiss()
            value?.show()
            field = value
        }

    /**
     * Registers the global layout listener for the new view through MainLayoutListener and
     * recomputes the target bounds at once, so placement does not wait for the next layout pass.
     */
    private var playerTargetArea: View? = null
        set(value) {
            MainLayoutListener.unwatch(value, globalLayoutListener)
            field = value
            MainLayoutListener.watch(value, globalLayoutListener)
            onGlobalLayoutChanged()
        }

    /**
     * Only a real change triggers a new bounds computation, so repeated global layout callbacks
     * with the same rect do no work.
     */
    private var playerTargetAreaBounds: Rect? = null
        set(value) {
            if (value != field) {
                field = value
                updatePlayerBounds()
            }
        }

    /**
     * Rect last applied to the player container; null and unchanged values are ignored and the
     * previous placement stays.
     */
    private var playerBounds: Rect? = null
        set(value) {
            if (value != field && value != null) {
                field = value
                setPlayerToNewPosition(value)
            }
        }

    /**
     * Fullscreen and hidden flags each recompute the player bounds on a real change; in
     * updatePlayerBounds, fullscreen takes precedence over hidden.
     */
    private var isPlayerFullScreen = false
        set(value) {
            if (value != field) {
                field = value
                updatePlayerBounds()
            }
        }

    private var isPlayerHidden = false
        set(value) {
            if (value != field) {
                field = value
                updatePlayerBounds()
            }
        }

    private val playerBridgeDebugDelegate =
        PlayerBridgeDebugDelegateImpl()

    private var isPlayerInitialized = false
    private val logoutViewModel: LogoutViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val playerContainerID = R.id.player_home
    private val mainAppContainerID = R.id.navHostFragment

    /**
     * Snackbars recorded by event key; an entry stays until hideSnackBarEvent removes it, and
     * isSnackBarVisible checks only this map, not the snackbar itself.
     */
    private var snackBarsByKey = mutableMapOf<String, Snackbar>()

    /**
     * Resolved on first access, so these must not be read before setContentView in onCreate.
     */
    private val playerContainer: ViewGroup by lazy { findViewById(playerContainerID) }
    private val mainAppContainer: ViewGroup by lazy { findViewById(mainAppContainerID) }

    @Inject
    lateinit var timeUtils: Lazy<TimeUtils>

    /**
     * Re-measures the target view on each global layout. A target that is not VISIBLE yields
     * Rect(0, 0, 1, 1), which is not empty, so setPlayerToNewPosition keeps the container visible
     * at that tiny size instead of hiding it.
     */
    private val onGlobalLayoutChanged: () -> Unit = {
        playerTargetArea?.let { frag ->
            playerTargetAreaBounds = if (frag.visibility == View.VISIBLE) frag.getDrawingBounds() else Rect(0, 0, 1, 1)
        }
    }

    /**
     * A single lazily built listener instance, so watch and unwatch receive the same object.
     */
    private val globalLayoutListener by lazy { ViewTreeObserver.OnGlobalLayoutListener(onGlobalLayoutChanged) }
    /**
     * Content root of the window; its drawing bounds become the player bounds in fullscreen.
     */
    private val rootChild by lazy { findViewById<ViewGroup>(android.R.id.content) }

    override val listenToRotationSensor: Boolean
        get() = isPhoneDevice()

    private val playerViewModel: QlPlayerViewModel by viewModels()

    /**
     * Each assignment, even one with an unchanged value, hides or shows the navigation bar and
     * then re-runs player sizing, because the bars change the space available.
     */
    internal var navigationHidden: Boolean by Delegates.observable(false) { _, _, new ->
        if (new) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
        updatePlayerSizeOnConfigurationChanged()
    }

    /**
     * Bars hidden through this controller can be revealed temporarily by a swipe.
     */
    internal val windowInsetsController: WindowInsetsControllerCompat by lazy {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    private lateinit var playerFragment: QlPlayerFragment

    /**
     * Only a non-null value that differs from the current one triggers a new layout; reaching the
     * same awareness again changes nothing.
     */
    private var currentPlayerAwareness: PlayerAwareness? = null
        private set(value) {

            if (value != field && value != null) {
                field = value
                adjustForPlayerAwarenessChange(value)
            }
        }

    /**
     * Injection has to run before any injected field is read. The player is created up front only
     * for a logged-in user; otherwise the first bounds update or back press creates it. The
     * watchdog is then given this activity to notify.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_launch)
        if (loginViewModel.isLoggedIn()) initializePlayerFragment()
        observeLogoutViewModel()
        connectionWatchdog.notifyWhenInternetReconnected(this)
    }

    /**
     * Releases the player only if it was ever created, since playerFragment is lateinit.
     */
    override fun onDestroy() {
        if (isPlayerInitialized) {
            playerFragment.player?.release()
        }
        connectionWatchdog.stopNotifying()
        super.onDestroy()
    }

    private fun observeLogoutViewModel() {
        observe(logoutViewModel.logoutResult) {
            renderLogoutResult()
        }
        failureEvent(logoutViewModel.failureEvent) {
            handleLogoutFailure()
        }
    }

    /**
     * While the no-internet ribbon is showing, user messages are suppressed. A network error
     * returns before the action check and so never logs out; any other failure whose action is
     * LogOut or ReAuthenticate logs out, even when its message was suppressed.
     */
    override fun handleFailure(failure: Failure) {
        if (!isInternetRibbonVisible()) {
            when (failure) {
                is Failure.NetworkConnectionError -> {
                    displayNetworkConnectionError()
                    return
                }
                is Failure.MicroserviceFailure -> handleMicroserviceFailures(failure)
                else -> toastDefaultMessageError(failure)
            }
        }

        when {
            failure.action is Action.LogOut -> logout()
            failure.action is Action.ReAuthenticate -> logout()
        }
    }

    /**
     * Shows a short FailedInternet snackbar unless one with that key is already recorded.
     */
    private fun displayNetworkConnectionError() {
        if (!isSnackBarVisible(SnackBarEvent.FailedInternet)) {
            presentSnackBarEvent(SnackBarEvent.FailedInternet.copy(duration = Snackbar.LENGTH_SHORT))
        }
    }

    /**
     * Prefixes the reporter's class name and the current date, logs the result and sends it to
     * analytics as a non-fatal exception.
     */
    private fun report(who: Any, message: String) {
        val message = "${who.javaClass.simpleName} ${timeUtils.get().currentDate} $message"
        Log.d("TAG_CRASH", message)
        analytics.reportException(NonFatalException(message))
    }

    /**
     * Only PopUp and ForceAppUpdate reach the user; null, Player and Hidden hints are only logged,
     * and the forced-update dialog waits until the activity is resumed. Every hint, including
     * unlisted ones, ends in an analytics report.
     */
    private fun handleMicroserviceFailures(failure: Failure.MicroserviceFailure) {
        val requestFailure = failure.requestFailure
        val hint = requestFailure.hint
        when (hint) {
            null -> {
                Log.e(
                    TAG,
                    "Error with no [hint]. $requestFailure",
                )
            }
            Hint.PopUp -> toastShort(requestFailure.title, this)
            Hint.Player -> {
                Log.e(
                    TAG,
                    "We don't expect errors with [hint=player] outside of Player's view model. [$requestFailure]",
                )
            }
            Hint.Hidden -> Log.e(TAG, "Error with [hint=hidden]. $requestFailure")
            Hint.ForceAppUpdate -> {
                lifecycleScope.launchWhenResumed {
                    showForcedUpdateDialog(
                        requestFailure.title,
                        requestFailure.detail,
                        requestFailure.action?.name ?: getString(R.string.fallback_update_label),
                    )
                }
            }
            else -> Unit
        }
        report(requestFailure, "${requestFailure.title} ${requestFailure.detail}")
    }

    /**
     * BlankError maps to the -1 sentinel, which takeIf drops, so it shows no toast but is still
     * reported; unlisted failure types get the generic message.
     */
    private fun toastDefaultMessageError(failure: Failure) {
        val stringIdMaybe =
            when (failure) {
                is Failure.NotUniqueChannelListNameError -> R.string.channel_management_not_unique_name
                is Failure.ServerError -> R.string.generic_error_message
                is Failure.JsonParseError -> R.string.generic_error_message
                is Failure.SlowNetworkError -> R.string.failure_slow_network
                is Failure.BlankError -> -1
                else -> R.string.generic_error_message
            }.takeIf { it != -1 }

        stringIdMaybe?.let { stringId ->
            getString(stringId)
                .also { toastShort(it, this) }
        }
        report(failure, failure.errorMsg)
    }

    /**
     * Anchors the snackbar to the navigation menu and records it under its key so it can later be
     * dismissed by key.
     */
    private fun presentSnackBarEvent(event: SnackBarEvent) {
        val snackbar = event.makeSnackBar(
            activity = this,
            view = findViewById(R.id.activity_root),
            anchorViewID = R.id.navigation_menu,
        )
        snackbar.show()
        snackBarsByKey[event.key] = snackbar
    }

    private fun hideSnackBarEvent(event: SnackBarEvent) {
        snackBarsByKey.remove(event.key)?.dismiss()
    }

    private fun isSnackBarVisible(event: SnackBarEvent) = snackBarsByKey.contains(event.key)

    private fun isInternetRibbonVisible() = isSnackBarVisible(SnackBarEvent.FailedInternet)

    /**
     * Does nothing while another dialog set through currentDialog is showing. The dialog cannot be
     * cancelled, and both buttons finish the activity; the positive one opens the store page
     * first.
     */
    private fun showForcedUpdateDialog(
        title: String,
        detail: String,
        actionLabel: String,
    ) {
        if (currentDialog == null || currentDialog?.isShowing == false) {
            MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(detail)
                .setPositiveButton(actionLabel) { _, _ ->
                    openGooglePlayForThisApplication()
                    finish()
                }
                .setNegativeButton(R.string.forced_update_close_app_action) { _, _ ->
                    finish()
                }
                .create()
                .also { dialog -> currentDialog = dialog }
        }
    }

    /**
     * The player gets the first chance, and getPlayerFragment creates it if needed. Next comes the
     * first child of the first fragment's nav host, if it implements OnBackPressed. Otherwise the
     * activity finishes.
     */
    override fun onBackPressed() {
        if (getPlayerFragment().onBackPressed()) return
        if (getOnBackPressedFragment()?.onBackPressed() == true) return
        finish()
    }

    private fun getOnBackPressedFragment(): OnBackPressed? {
        val navHost = supportFragmentManager.fragments.first() as? NavHostFragment
        return navHost?.childFragmentManager?.fragments?.first() as? OnBackPressed
    }

    fun logout() {
        logoutViewModel.logout()
    }

    private fun handleLogoutFailure() = switchToLoginScreen()

    private fun renderLogoutResult() = switchToLoginScreen()

    /**
     * Throws if the layout has no navHostFragment. Popping up to the login destination
     * inclusively, with single-top, replaces any existing login entry and everything above it with
     * one new login entry.
     */
    private fun switchToLoginScreen() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        val navController = navHostFragment.findNavController()
        navController.navigate(
            R.id.loginFragment,
            null,
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(R.id.loginFragment, true)
                .build(),
        )
    }

    /**
     * Orientation changes apply only on phones: reversed fullscreen gives reversed landscape,
     * plain fullscreen follows the last sensor side in isReverseLandscape, and anything else gives
     * portrait. Rotation reports are wanted while fullscreen or while on-site play is allowed. The
     * navigation bar is hidden only when isFullScreen is true and shouldShowControls is false.
     */
    private fun projectPlayerStateToActivity(player: QlPlayer) = lifecycleScope.launchWhenResumed {
        player.stateFlow.collect { state ->
            if (isPhoneDevice()) screenOrientation = (if (state.isReversedFullScreen) DeviceOrientation.reversedLandscape else if (state.isFullScreen) (if (isReverseLandscape) DeviceOrientation.reversedLandscape else DeviceOrientation.regularLandscape) else DeviceOrientation.regularPortrait)
            isActivityFullscreen = state.isFullScreen
            reportRotationChanges = state.onSitePlayerAllowed || state.isFullScreen
            keepScreenOn = state.shouldKeepScreenActive
            navigationHidden = state.isFullScreen && !state.shouldShowControls
        }
    }

    internal var isReverseLandscape = false
    /**
     * Remembers which landscape side was reached so later fullscreen states keep that side, then
     * asks the player to go fullscreen.
     */
    override fun onRotatedToLandscape(reverseLandscape: Boolean) {
        isReverseLandscape = reverseLandscape
        playerViewModel.execute {
            it.player.enterFullScreen(reverseLandscape)
        }
    }

    private var allowPlayerInPortrait = true
    /**
     * Only upright portrait exits fullscreen, and only when the last PlayerAwareness destination
     * allows the player in portrait; reverse portrait is ignored.
     */
    override fun onRotatedToPortrait(reversePortrait: Boolean) {
        if (!reversePortrait && allowPlayerInPortrait) {
            playerViewModel.execute {
                it.player.exitFullScreen()
            }
        }
    }

    // region [FragmentNavigationGraphObserver] {
    override fun onFragmentDestinationReached(fragment: Fragment) {
        // Only PlayerAwareness destinations affect the player; other destinations keep the
        // previous awareness and portrait setting.
        if (fragment is PlayerAwareness) {
            onPlayerAwarenessRead(fragment)
            allowPlayerInPortrait = fragment.allowPlayerInPortrait
        }
    }
    // } [FragmentNavigationGraphObserver]

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updatePlayerSizeOnConfigurationChanged()
    }

    override fun onWindowAttributesChanged(params: WindowManager.LayoutParams?) {
        super.onWindowAttributesChanged(params)
        updatePlayerSizeOnConfigurationChanged()
    }

    /**
     * The pending job for the opposite change is cancelled first, so the latest change wins.
     * Reconnecting hides the ribbon after the 5,000 ms cooling period, and a drop within that time
     * cancels the hide. Both jobs run only while the activity is resumed.
     */
    override fun onInternetConnectivityChanged(hasActiveConnection: Boolean) {
        if (hasActiveConnection) {
            internetSnackbar[SnackbarOperation.Showing]?.cancel()
            internetSnackbar[SnackbarOperation.Hiding] =
                lifecycleScope.launchWhenResumed {
                    delay(POST_INTERNET_PROBLEMS_COOLING_PERIOD_MILLIS)
                    hideSnackBarEvent(SnackBarEvent.FailedInternet)
                }
        } else {
            internetSnackbar[SnackbarOperation.Hiding]?.cancel()
            internetSnackbar[SnackbarOperation.Showing] =
                lifecycleScope.launchWhenResumed {
                    presentSnackBarEvent(SnackBarEvent.FailedInternet)
                }
        }
    }

    /**
     * Latest pending show and hide job, kept so each can be cancelled by the opposite connectivity
     * change.
     */
    private var internetSnackbar = mutableMapOf<SnackbarOperation, Job>()

    private enum class SnackbarOperation { Hiding, Showing }

    /**
     * An empty rect, such as Rect() for a hidden player, hides the container. Otherwise the
     * container is pinned to its parent's left and top with margins bounds.left and bounds.top.
     * Its width and height are taken from bounds.right and bounds.bottom, and both biases are 0 so
     * it stays at the top-left corner.
     */
    private fun setPlayerToNewPosition(bounds: Rect) {
        if (bounds.isEmpty) {
            playerContainer.visibility = View.GONE
        } else {
            // The parent is set only in initializePlayerFragment, so a null parent means the
            // player was never set up.
            if (playerContainerParent == null) {
                initializePlayerFragment()
            }
            playerContainer.visibility = View.VISIBLE
            val constraints = ConstraintSet()
            constraints.clone(playerContainerParent)
            constraints.connect(
                playerContainer.id, ConstraintSet.LEFT,
                playerContainerParent!!.id, ConstraintSet.LEFT,
                bounds.left,
            )
            constraints.connect(
                playerContainer.id, ConstraintSet.TOP,
                playerContainerParent!!.id, ConstraintSet.TOP,
                bounds.top,
            )
            constraints.constrainWidth(playerContainer.id, bounds.right)
            constraints.constrainHeight(playerContainer.id, bounds.bottom)
            constraints.setHorizontalBias(playerContainer.id, 0f)
            constraints.setVerticalBias(playerContainer.id, 0f)
            constraints.applyTo(playerContainerParent)
        }
    }

    private fun onPlayerAwarenessRead(playerAwareFragment: PlayerAwareness) {
        currentPlayerAwareness = playerAwareFragment
    }

    /**
     * When the player must fit a view inside the awareness fragment, that view may not be measured
     * yet. In that case the reaction waits for the view's next layout through a one-shot listener.
     * If the awareness is not a Fragment or has no view, nothing happens.
     */
    private fun adjustForPlayerAwarenessChange(awareness: PlayerAwareness) {
        if (awareness.shouldFitPlayerIntoContainer()) {
            (awareness as? Fragment)?.view?.let { view ->
                if (!(ViewCompat.isLaidOut(view) && !view.isLayoutRequested)) {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            reactToAwareness(awareness)
                        }
                    })
                } else reactToAwareness(awareness)
            }
        } else reactToAwareness(awareness)
    }

    /**
     * There are three modes: fit into a view found by id in the activity, fit into bounds computed
     * from the decor view size, or hide. Leaving to the on-site player is allowed only for the
     * first two. updatePlayerBounds runs at the end even if no flag changed, so the new target
     * always takes effect.
     */
    private fun reactToAwareness(awareness: PlayerAwareness) {
        playerViewModel.execute { it.player.setLeavingToOnSitePlayerPossible(awareness.shouldFitPlayerIntoContainer() || awareness.shouldFitPlayerInBounds()) }
        if (awareness.shouldFitPlayerIntoContainer()) {
            playerTargetArea = findViewById(awareness.playerContainerID)
            isPlayerHidden = false
        } else if (awareness.shouldFitPlayerInBounds()) {
            playerTargetArea = null
            playerTargetAreaBounds =
                awareness.getPlayerBounds(
                    window.decorView.width,
                    window.decorView.height,
                )

            isPlayerHidden = false
        } else {
            playerTargetArea = null
            isPlayerHidden = true
        }
        updatePlayerBounds()
    }

    /**
     * Configuration and window changes only resize an existing player; they never create it.
     */
    internal fun updatePlayerSizeOnConfigurationChanged() {
        if (isPlayerInitialized) updatePlayerBounds()
    }

    /**
     * Creates the player if needed, then reads sizes in a one-shot listener on the content root's
     * next layout, which requestLayout forces. Fullscreen uses the root bounds. Otherwise a player
     * that is not hidden uses the target bounds, and a hidden one gets Rect(), which hides the
     * container.
     */
    private fun updatePlayerBounds() {
        if (!isPlayerInitialized) initializePlayerFragment()
        rootChild.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                v.removeOnLayoutChangeListener(this)
                playerBounds =
                    if (!isPlayerHidden || isPlayerFullScreen) {
                        when {
                            isPlayerFullScreen -> rootChild.getDrawingBounds()
                            else -> playerTargetAreaBounds ?: Rect()
                        }
                    } else Rect()
                refreshPlayerView()
            }
        })
        rootChild.requestLayout()
    }

    private fun refreshPlayerView() {
        if (isPlayerInitialized) {
            playerFragment.view?.requestLayout()
        }
    }

    // Player

    private fun getPlayerFragment(): QlPlayerFragment {
        if (!isPlayerInitialized) initializePlayerFragment()
        return playerFragment
    }

    private var playerContainerParent: ConstraintLayout? = null

    /**
     * The container's parent must be a ConstraintLayout because positioning uses ConstraintSet;
     * otherwise this throws. commitNow attaches the fragment synchronously, and the player
     * callbacks wait for resume. Calling it again replaces the player fragment with a new one.
     */
    private fun initializePlayerFragment() {
        (playerContainer.parent as? ConstraintLayout).also {
            if (it == null) throw InstantiationException("Parent has to be ConstraintLayout for resizing to work")
        }.also { playerContainerParent = it }

        val playerFragment = QlPlayerFragment()

        supportFragmentManager.beginTransaction()
            .replace(playerContainerID, playerFragment).commitNow()

        lifecycleScope.launchWhenResumed {
            playerViewModel.onPlayerInitialized {
                onPlayerReady(playerFragment.player)
                setupPlayerDebugHelper(playerFragment.player)
            }
        }

        this.playerFragment = playerFragment
        isPlayerInitialized = true
    }

    /**
     * While resumed, hides the main app container in fullscreen and mirrors fullscreen into
     * isPlayerFullScreen, whose setter recomputes the bounds.
     */
    internal fun onPlayerReady(player: QlPlayer) {
        lifecycleScope.launchWhenResumed {
            player.stateFlow.collect { state ->
                mainAppContainer.visibility = if (!state.isFullScreen) View.VISIBLE else View.GONE
                isPlayerFullScreen = state.isFullScreen
            }
        }
        projectPlayerStateToActivity(player)
    }

    internal fun setupPlayerDebugHelper(player: QlPlayer) {}

    /**
     * Passes every view, the player and the scope unchanged to the debug delegate.
     */
    override fun initializePlayerBridgeDebug(
        debugInfoContainerView: ViewGroup,
        playerStateLabelView: TextView,
        playerStateInfoView: TextView,
        bridgeDebugLabelView: TextView,
        bridgeDebugInfoView: TextView,
        player: QlPlayer,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        playerBridgeDebugDelegate.initializePlayerBridgeDebug(
            debugInfoContainerView = debugInfoContainerView,
            playerStateLabelView = playerStateLabelView,
            playerStateInfoView = playerStateInfoView,
            bridgeDebugLabelView = bridgeDebugLabelView,
            bridgeDebugInfoView = bridgeDebugInfoView,
            player = player,
            lifecycleScope = lifecycleScope
        )
    }

    override fun onDebugSheetVisibilityChanged() {
        playerBridgeDebugDelegate.onDebugSheetVisibilityChanged()
    }
}
