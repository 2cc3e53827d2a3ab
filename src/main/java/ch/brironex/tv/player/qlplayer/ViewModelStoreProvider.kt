package ch.brironex.tv.player.qlplayer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Gets a [ViewModelStore] for the `viewModels` delegate of [QlPlayerFragment].
 *
 * Obtains the ViewModel store from the owner.
 */
class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The lazy owner is resolved on first access only, and later calls reuse it.
        return ownerDelegate.value.viewModelStore
    }
}
