/*
 * Data-binding adapters that let layouts configure a PinGateView's config, listener, verifier and
 * mode, and pick a ViewFlipper's visible child from an enum value.
 */
package ch.brironex.tv.extension

import android.widget.ViewFlipper
import androidx.databinding.BindingAdapter
import ch.brironex.tv.ui.pin.PinGateView
import ch.brironex.tv.ui.pin.PingGateViewConfig
import kotlin.jvm.JvmStatic

object Bindings {

    @JvmStatic
    @BindingAdapter("config")
    fun PinGateView.bindPinConfig(config: PingGateViewConfig?) {
        // A null config is ignored, leaving the view's current setup unchanged.
        config?.let { setup(it) }
    }

    @JvmStatic
    @BindingAdapter("listener")
    fun PinGateView.bindListener(listener: PinGateView.OnPinGateInteraction?) {
        listener?.let { addListener(it) }
    }

    @JvmStatic
    @BindingAdapter("verifier")
    fun PinGateView.bindVerifier(verifier: PinGateView.PinVerifier?) {
        verifier?.let { pinVerifier = it }
    }

    @JvmStatic
    @BindingAdapter("mode")
    fun PinGateView.bindMode(mode: PinGateView.ValidatorMode) {
        this.mode = mode
    }

    @JvmStatic
    @BindingAdapter("displayAction")
    fun ViewFlipper.bindEnum(action: Enum<*>?) {
        // The ordinal is used as the child index, so the enum constants must follow the flipper's
        // child order; a null value shows child 0.
        displayedChild = action?.ordinal ?: 0
    }

}
