/*
 * Defers the lookup of the host activity's ViewModelStore until invoked, so ViewModels kept there
 * are shared with the activity.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the ViewModelStore of the fragment's host activity.
 */
internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException if the fragment is detached when this runs.
     */
    override fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
