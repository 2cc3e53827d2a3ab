/*
 * Picks the view-model factory: the owner's own default factory when it offers one, otherwise the
 * fragment's default factory.
 */
package ch.brironex.tv.features.livetv

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** This class is used by the viewModel delegate to get the factory. */
internal class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use if it has not been resolved yet.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // An owner that is only a ViewModelStoreOwner, with no default factory, borrows the
            // fragment's factory instead.
            fragment.defaultViewModelProviderFactory
        }
    }
}
