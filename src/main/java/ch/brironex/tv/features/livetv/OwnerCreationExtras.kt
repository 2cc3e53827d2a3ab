/*
 * Resolves creation extras in order: a non-null result from the optional producer, then the
 * owner's default extras, then an empty set.
 */
package ch.brironex.tv.features.livetv

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * This class is used by the viewModel delegate to get the creation extras.
 */
internal class OwnerCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducerResult = extrasProducer?.invoke()
        if (extrasProducerResult != null) {
            return extrasProducerResult
        }
        // The lazy owner is read only when the producer yields nothing, so it is not touched when
        // extras are already supplied.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
