/*
 * Singleton click handler that discards any search click event passed in.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemChannelAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
