/*
 * Forwards each call to ownerProducer without caching, so the owner is produced again every time.
 */
package ch.brironex.tv.features.detail

import androidx.lifecycle.ViewModelStoreOwner

class EventDetailsFragmentOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
