package ch.brironex.tv.common.ui

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Manages how the window's software keyboard will be displayed for the given lifecycle owner.
 */
interface WindowAttributesController : LifecycleObserver {
    /**
     * Call once per owner. The owner's lifecycle then drives when the mode is applied and
     * restored.
     */
    fun initWindowAttributesController(lifecycleOwner: LifecycleOwner, softInputMode: Int)
}
