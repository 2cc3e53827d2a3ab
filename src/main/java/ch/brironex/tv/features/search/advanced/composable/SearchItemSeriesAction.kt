/*
 * Singleton click handler that discards each search click event passed in.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemSeriesAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
