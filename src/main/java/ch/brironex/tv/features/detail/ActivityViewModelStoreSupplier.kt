package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplier that yields a ViewModelStore from the host activity of a fragment.
 *
 * Used to lazily obtain the activity's ViewModelStore, enabling ViewModels to be shared
 * with the parent activity.
 */
internal class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    /**
     * A ViewModel stored here lives as long as the activity and is shared with its other
     * fragments. The fragment must be attached.
     */
    override fun invoke(): ViewModelStore = this.fragment.requireActivity().viewModelStore
}
