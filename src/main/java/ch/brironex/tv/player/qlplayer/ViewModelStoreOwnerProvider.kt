package ch.brironex.tv.player.qlplayer

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides a [ViewModelStoreOwner] for the `viewModels` delegate of [QlPlayerFragment].
 */
class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the producer again on every invocation; nothing is cached here.
        return ownerProducer()
    }
}
