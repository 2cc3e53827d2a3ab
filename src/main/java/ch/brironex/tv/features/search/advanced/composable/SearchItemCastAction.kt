/*
 * Singleton click handler that ignores the search click event it receives.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemCastAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
