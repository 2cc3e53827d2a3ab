/*
 * Enforces a chosen soft input mode on the host window while an Activity or Fragment is resumed,
 * and puts back the window's earlier mode on pause. Setup resolves the window, stores the mode and
 * registers this object as a lifecycle observer, so it must run before the first resume.
 */
package ch.brironex.tv.common.ui

import android.app.Activity
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class WindowAttributesControllerDelegate : WindowAttributesController {
    private lateinit var _window: Window
    private var _enforcedSoftInputMode: Int? = null

    private var _initialSoftInputMode: Int? = null

    override fun initWindowAttributesController(lifecycleOwner: LifecycleOwner, softInputMode: Int) {
        _window = when (lifecycleOwner) {
            is Fragment -> lifecycleOwner.requireActivity().window
            is Activity -> lifecycleOwner.window
            else -> throw IllegalArgumentException("This class can be used from Activity/Fragment to control window.")
        }
        _enforcedSoftInputMode = softInputMode

        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun initWindowAttributesController() {
        storeInitialIfPresent()
        _enforcedSoftInputMode?.let { _window.setSoftInputMode(it) }
    }

    /**
     * Only the first resume records the mode, so later resumes do not mistake the enforced mode
     * for the original.
     */
    private fun storeInitialIfPresent() {
        if (_initialSoftInputMode == null) {
            _initialSoftInputMode = _window.attributes.softInputMode
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun restoreWindowAttributes() {
        _initialSoftInputMode?.let { _window.setSoftInputMode(it) }
    }
}
