/*
 * Defines composable lambdas for the search dialog: a full-width empty-results list item showing
 * the no-results string, and a sample that renders SearchTopBar inside a top-start aligned Column.
 * The sample uses fixed arguments, so its output does not depend on any state or search data.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.EmptyResults

/**
 * Ignores its LazyItemScope argument, so it can be passed directly as a lazy list item's content.
 */
private val emptyResultsItem = @Composable { _: LazyItemScope -> EmptyResults(modifier = Modifier.fillMaxWidth(), message = stringResource(id = R.string.feature_search_noResults)) }

private val searchTopBarSample = @Composable {
    val timeRanges = listOf(TimeRange.All, TimeRange.LiveAndReplay, TimeRange.Upcoming)
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Arguments are positional up to timeFilters. The filter list holds null beside strings,
        // so that parameter takes nullable entries. The blue background tints the bar's area.
        SearchTopBar(
            Modifier.background(color = Color.Blue),
            true,
            true,
            "Some meaningful title",
            listOf(null, "filter1", "filter2"),
            null,
            R.string.feature_search_filterCategoryAll,
            timeFilters = timeRanges,
        )
    }
}
