package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies the extras from [extrasProducer], falling back to the host activity's default
 * creation extras.
 */
internal class ActivityCreationExtrasProducer(
    private val extrasProducer: kotlin.jvm.functions.Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), kotlin.jvm.functions.Function0<CreationExtras> {
    /**
     * A missing producer and a producer returning null both fall back to the activity defaults.
     * The activity is required only in that case.
     */
    override fun invoke(): CreationExtras = this.extrasProducer?.invoke() ?: this.fragment.requireActivity().defaultViewModelCreationExtras
}
