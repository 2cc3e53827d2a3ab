/*
 * Singleton click handler that accepts a search click event and ignores it.
 */
package ch.brironex.tv.features.search.advanced.composable

internal object SearchItemGenreAction : (SearchItemOnClickEvent) -> Unit {
    override fun invoke(it: SearchItemOnClickEvent) {
        // No-op
    }
}
