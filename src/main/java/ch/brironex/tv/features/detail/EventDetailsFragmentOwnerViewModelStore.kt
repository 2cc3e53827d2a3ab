/*
 * Returns the ViewModelStore of the lazily resolved owner; reading value resolves that owner on
 * first use.
 */
package ch.brironex.tv.features.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class EventDetailsFragmentOwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
