/*
 * Singleton click handler that ignores any search click event it receives.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemRowAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
