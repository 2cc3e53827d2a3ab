/*
 * Chooses the ViewModelProvider.Factory for a lazily resolved owner and falls back to the
 * fragment's own default factory.
 */
package ch.brironex.tv.features.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class EventDetailsFragmentOwnerProviderFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // If the owner does not implement HasDefaultViewModelProviderFactory, the fragment's
        // factory is used. Reading value resolves the lazy owner first.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
