package ch.brironex.tv.player.qlplayer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creates [CreationExtras] for the `viewModels` delegate of [QlPlayerFragment].
 *
 * Uses [ownerDelegate] to get the [CreationExtras] from the owner, falling back to [CreationExtras.Empty].
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the producer takes priority; a null one falls through to the
        // owner.
        extrasProducer?.invoke()?.let { return it }
        // Owners without default extras get CreationExtras.Empty.
        return when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
