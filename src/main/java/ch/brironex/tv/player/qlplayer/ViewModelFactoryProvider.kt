package ch.brironex.tv.player.qlplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Creates a [ViewModelProvider.Factory] for the `viewModels` delegate of [QlPlayerFragment].
 *
 * Uses [ownerDelegate] to get the factory from the owner or the enclosing [Fragment].
 */
class ViewModelFactoryProvider(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The owner's factory is preferred. The fragment's default is used for other owners and
        // when the owner returns null.
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
