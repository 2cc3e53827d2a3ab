/*
 * Singleton click handler that ignores each search click event it gets.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemChannelInGridAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
