package ch.brironex.tv.features.livetv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * This class is used by the viewModel delegate to get the view model store.
 */
internal class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    /**
     * Reading the lazy value resolves the owner on first use only.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
