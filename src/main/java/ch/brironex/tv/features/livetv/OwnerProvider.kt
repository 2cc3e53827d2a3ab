package ch.brironex.tv.features.livetv

import androidx.lifecycle.ViewModelStoreOwner

/**
 * This class is used by the viewModel delegate to get the view model store owner.
 */
internal class OwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    /**
     * Calls the producer on every invoke, and nothing is cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
