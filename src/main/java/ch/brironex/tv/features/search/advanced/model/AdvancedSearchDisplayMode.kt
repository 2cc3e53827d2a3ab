/*
 * Three layouts for advanced search results, picked by AdvancedSearchScreenState.displayMode.
 */
package ch.brironex.tv.features.search.advanced.model

import androidx.compose.runtime.Immutable

@Immutable
sealed class AdvancedSearchDisplayMode {
	object ListWithHeaders : AdvancedSearchDisplayMode()
	object Grid : AdvancedSearchDisplayMode()
	object List : AdvancedSearchDisplayMode()
}
