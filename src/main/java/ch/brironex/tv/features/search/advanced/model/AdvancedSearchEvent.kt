/*
 * One-off event signalling that the advanced search content was refreshed.
 */
package ch.brironex.tv.features.search.advanced.model

import androidx.compose.runtime.Immutable

@Immutable
internal sealed class AdvancedSearchEvent {
	object ContentRefreshed : AdvancedSearchEvent()
}
