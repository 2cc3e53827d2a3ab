/*
 * Singleton click handler that receives a search click event and ignores it.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemEventAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
