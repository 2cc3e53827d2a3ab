/*
 * Detects the soft keyboard opening and closing by watching the height of the activity content
 * view on each global layout. The first positive height seen while resumed becomes the
 * closed-keyboard baseline, and any smaller height counts as open. Changes go to the callback and
 * are stored as a tag on the content view, which isKeyboardVisible reads back. The observer
 * follows the fragment lifecycle: it reacts only between resume and pause, is watched through
 * MainLayoutListener via the fragment's root view, and is unwatched on destroy.
 */
package ch.brironex.tv.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.MainLayoutListener
import kotlin.properties.Delegates

class KeyboardOpenObserver(
    private val fragment: Fragment,
    private val observer: (keyboardIsOpen: Boolean) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    /**
     * False until ON_RESUME, and onGlobalLayout ignores every layout while it is false.
     */
    var isActive: Boolean = false
    /**
     * Resolved on every access through requireActivity, so it throws once the fragment is no
     * longer attached to an activity.
     */
    val view: View
        get() = getActivityContentView(fragment)

    private var keyboardSeenAsOpen = false
    private var keyboardVisible = false
    private var normalMaxHeight = 0
    private var watchedView: View? = null

    /**
     * Starts at -1 so the first real height always differs. Example: with a baseline of 1920, a
     * new height of 1100 gives a ratio of 0.57 and is reported as visible, while 1920 or anything
     * taller is capped at 1.0 and reported as hidden. Nothing happens until a baseline exists.
     */
    private var screenHeight: Int by Delegates.observable(-1) { prop, old, new ->
        if (normalMaxHeight != 0 && new != old) {
            val ratio = (new.toFloat() / normalMaxHeight.toFloat()).coerceAtMost(1.0f)
            setKeyboardVisible(ratio != 1.0.toFloat())
        }
    }

    init {
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Acts only when the state changes. The first visible report latches keyboardSeenAsOpen, and
     * only after that are the callback run and the content-view tag written.
     */
    private fun setKeyboardVisible(isNowVisible: Boolean) {
        if (isNowVisible != keyboardVisible) {
            if (isNowVisible) {
                if (keyboardSeenAsOpen.not()) {
                    keyboardSeenAsOpen = true
                }
            }
            if (keyboardSeenAsOpen) {
                observer(isNowVisible)
                setKeyboardVisibleTag(view, isNowVisible)
            }
            keyboardVisible = isNowVisible
        }
    }

    override fun onGlobalLayout() {
        if (!isActive) {
            return
        }
        // The baseline is set only once, from the first positive height, so a zero height during
        // early layout is never taken as the closed size.
        if (normalMaxHeight == 0) {
            if (view.height > 0) {
                normalMaxHeight = view.height
            }
        }
        screenHeight = view.height
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isActive = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The fragment view is detached by now, so the listener is taken off the window's
        // observer through the activity's content view.
        watchedView?.let { watched ->
            fragment.activity?.let { MainLayoutListener.unwatch(getActivityContentView(it), this) }
            // Unwatches whichever observer is stored in the watched root view's tag.
            removeOnGlobalLayoutListener(watched)
        }
        // Cleared so that a later destroy event does nothing.
        watchedView = null
    }

    companion object {
        /**
         * Tag keys: one on the fragment root view holds the watched observer, the other on the
         * activity content view holds the last reported visibility.
         */
        private val key = R.string.react_to_keyboard_open_tag
        private val currentStateKey = R.string.keyboard_is_visible_tag

        /**
         * The fragment's view must already exist, because registration goes through requireView.
         */
        fun Fragment.reactToKeyboardOpen(function: (keyboardIsOpen: Boolean) -> Unit) {
            setKeyboardObserver(KeyboardOpenObserver(this, function))
        }

        private fun Fragment.setKeyboardObserver(keyboardOpenObserver: KeyboardOpenObserver) {
            addObserver(requireView(), keyboardOpenObserver)
        }

        private fun removeOnGlobalLayoutListener(view: View) {
            (view.getTag(key) as? KeyboardOpenObserver)
                ?.let { MainLayoutListener.unwatch(view, it) }
        }

        private fun getActivityContentView(fragment: Fragment): ViewGroup {
            return getActivityContentView(fragment.requireActivity())
        }

        private fun getActivityContentView(activity: Activity): ViewGroup {
            return activity.findViewById<View>(android.R.id.content) as ViewGroup
        }

        private fun addObserver(view: View, keyboardOpenObserver: KeyboardOpenObserver) {
            // Only one observer per root view: if the tag is already set, this observer is not
            // watched, although the lifecycle observer added in init stays registered.
            if (view.getTag(key) == null) {
                removeOnGlobalLayoutListener(view)
                MainLayoutListener.watch(view, keyboardOpenObserver)
                view.setTag(key, keyboardOpenObserver)
                keyboardOpenObserver.watchedView = view
            }
        }

        private fun isKeyboardVisibleTag(view: View): Boolean? {
            return view.getTag(currentStateKey) as? Boolean
        }

        private fun setKeyboardVisibleTag(view: View, value: Boolean?) {
            view.setTag(currentStateKey, value)
        }

        /**
         * should be only called form activities
         */
        fun Context.isKeyboardVisible(): Boolean? {
            // Returns null for contexts that are not an Activity, and also before any visibility
            // has been reported.
            return if (this is Activity) isKeyboardVisibleTag(getActivityContentView(this)) else
                null
        }
    }
}
