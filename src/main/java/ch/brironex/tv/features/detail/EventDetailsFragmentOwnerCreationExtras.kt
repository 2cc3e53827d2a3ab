/*
 * Produces CreationExtras for a ViewModel scoped to a lazily resolved owner.
 */
package ch.brironex.tv.features.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class EventDetailsFragmentOwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // The supplied producer comes first, then the owner's defaults if it implements
        // HasDefaultViewModelProviderFactory, else CreationExtras.Empty. Reading
        // ownerDelegate.value resolves the lazy owner.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
