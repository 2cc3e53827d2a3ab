/*
 * Singleton function that takes no arguments and does nothing when called.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemBaseAction : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
