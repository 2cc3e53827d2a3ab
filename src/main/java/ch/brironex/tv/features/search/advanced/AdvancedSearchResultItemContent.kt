/*
 * Renders one search result as a SearchItemRow. The screen state, recording indicators and click
 * callback are fixed at construction and reused for every item. Each call with an item derives a
 * test tag, a grid flag and a recording status, then hands them with the callback to the row.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.features.recordings.IndicatorsState
import ch.brironex.tv.features.search.advanced.composable.SearchItemOnClickEvent
import ch.brironex.tv.features.search.advanced.composable.SearchItemRow
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchDisplayMode
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchScreenState
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.getRecordingStatus
import ch.brironex.tv.ui.theme.Dimension

internal class AdvancedSearchResultItemContent(
    private val state: AdvancedSearchScreenState,
    private val indicatorsState: IndicatorsState,
    private val onActionPerformed: (SearchItemOnClickEvent) -> Unit,
) {

    @Composable
    operator fun invoke(item: SearchResultUI) {
        // Only Event results have an id. For every other result type itemId is null, and that null
        // is what getRecordingStatus receives.
        val itemId = (item as? SearchResultUI.Event)?.eventId
        val modifier = Modifier
            .padding(vertical = Dimension.spacingTiny)
            .testTag(stringResource(item.getSearchItemTypeName()))
        // Read from the shared state on every call, so all rows follow the display mode current at
        // recomposition.
        val isGridMode = state.displayMode is AdvancedSearchDisplayMode.Grid
        val status = indicatorsState.indicators.getRecordingStatus(itemId)
        SearchItemRow(
            modifier,
            item,
            isGridMode,
            onActionPerformed,
            status
        )
    }
}
