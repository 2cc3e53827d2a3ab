/*
 * Builds the advanced search top bar in Compose: back and close buttons, a title, a row of
 * selectable filter tags and a time range selector, all reporting user actions through one
 * SearchTopBarOnClick callback. Null filters are shown under a localized "all" label and turned
 * back into null when picked, so callers only ever deal with null as the "no filter" value. The
 * state for title, filters, selection and time range comes from the caller and is not kept here.
 * The file also holds the no-results message, a mapping from search result kinds to type-name
 * strings, and a preview.
 */
@file:JvmName("SearchDialogFragmentKt")

package ch.brironex.tv.features.search.advanced

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ch.brironex.tv.features.detail.components.TitleBarButtons
import ch.brironex.tv.features.search.advanced.composable.TimeSelector
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ComposeStyle
import ch.brironex.tv.ui.component.EmptyResults
import ch.brironex.tv.ui.component.SelectableTagsList
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

/**
 * Stateless. A pick only raises onActionPerformed, so the highlighted tag or time range changes
 * only when the caller passes a new selectedFilter or timeRangeSelected. For example, filters
 * ["News", null] with selectedFilter null show the tags "News" and the all label, with the all
 * label checked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchTopBar(
    modifier: Modifier = Modifier,
    isArrowIconVisible: Boolean = false,
    isCloseIconVisible: Boolean = false,
    searchTitle: String? = null,
    filters: List<String?> = emptyList(),
    selectedFilter: String? = null,
    @StringRes allFiltersLabelResource: Int,
    timeRangeSelected: TimeRange = TimeRange.LiveAndReplay,
    timeFilters: List<TimeRange> = emptyList(),
    onActionPerformed: (SearchTopBarOnClick) -> Unit = {}
) {
    // Resolved once, so the same string is used to map null to the label for display and to map
    // the label back to null on a click.
    val allFiltersLabel = stringResource(id = allFiltersLabelResource)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleBarButtons(
            modifier = Modifier.fillMaxWidth(),
            isArrowIconVisible = isArrowIconVisible,
            isCloseIconVisible = isCloseIconVisible,
            onArrowBackClicked = {
                onActionPerformed(SearchTopBarOnClick.ArrowBackClicked)
            },
            onCloseButtonClicked = {
                onActionPerformed(SearchTopBarOnClick.CloseClicked)
            })
        TitleBarText(
            Modifier
                .fillMaxWidth()
                .padding(Dimension.spacingNormal)
                .testTag(stringResource(id = R.string.search_details_title)),
            searchTitle
        )
        // A null filter stands for the "all" entry and is shown with its label
        TagFiltersRow(
            filters = filters.map { it ?: allFiltersLabel },
            selectedFilter = selectedFilter ?: allFiltersLabel,
            onPickedFilter = { filter ->
                onActionPerformed(
                    SearchTopBarOnClick.FilterPicked(
                        filter.takeIf {
                            // Clicking the all label sends FilterPicked(null). Any filter whose
                            // text equals that label is also sent as null, because the two cannot
                            // be told apart after mapping.
                            it != allFiltersLabel
                        }
                    )
                )
            },
            modifier = Modifier.fillMaxWidth()
        )
        // The test tag comes from the label of the currently selected range, so it changes
        // whenever the selection changes.
        TimeSelector(
            timeRangeSelected = timeRangeSelected,
            ranges = timeFilters,
            onTimeRangeSelected = { timeRange ->
                onActionPerformed(SearchTopBarOnClick.TimeRangeSelected(timeRange))
            },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(stringResource(id = timeRangeSelected.label))
        )
    }
}

/**
 * The no-results message across the full width.
 */
@Composable
fun SearchEmpty() {
    EmptyResults(modifier = Modifier.fillMaxWidth(), message = stringResource(id = R.string.feature_search_noResults))
}

@Composable
private fun TitleBarText(
    modifier: Modifier,
    title: String?,
) {
    // A null title is shown as an empty string rather than hiding the Text.
    Text(
        modifier = modifier,
        text = title.orEmpty(),
        style = MaterialTheme.typography.h3,
        color = MaterialTheme.colors.onPrimary
    )
}

@Composable
private fun TagFiltersRow(
    modifier: Modifier = Modifier,
    filters: List<String>,
    selectedFilter: String?,
    onPickedFilter: (String) -> Unit = {}
) {
    // With no filters, no tag list is composed at all.
    if (filters.isEmpty()) return
    // listOfNotNull leaves nothing checked when selectedFilter is null. When called from
    // SearchTopBar it is never null, because null is already replaced by the all label.
    SelectableTagsList(
        list = filters,
        checkedItems = listOfNotNull(selectedFilter),
        itemFormatter = { it },
        onItemClicked = { category -> onPickedFilter(category) },
        colorStates = ComposeStyle.SelectableTag.advancedSearchColors,
        modifier = modifier.testTag(stringResource(id = R.string.search_tags_filter)),
    )
}

/**
 * Used as an expression with no else branch, this when compiles only if the listed cases cover
 * every SearchResultUI type. A new result type therefore needs a matching string here.
 */
@StringRes
fun SearchResultUI.getSearchItemTypeName(): Int = when (this) {
    is SearchResultUI.Channel -> R.string.search_item_type_channel
    is SearchResultUI.Event -> ch.brironex.tv.presentation.R.string.search_item_type_event
    is SearchResultUI.Series -> ch.brironex.tv.presentation.R.string.search_item_type_series
    is SearchResultUI.Person -> ch.brironex.tv.presentation.R.string.search_item_type_person
    is SearchResultUI.SearchGenre -> ch.brironex.tv.presentation.R.string.search_item_type_genre
}

/**
 * The trailing null in the filters shows the all entry under its label. "TestFilter3" is passed as
 * the selection so that one tag renders as checked.
 */
@Preview
@Composable
private fun PreviewSearchTopBar() {
    QuicklineAppTheme {
        SearchTopBar(
            filters = listOf(
                "Test1",
                "Test2",
                "TestFilter3",
                "TestFilter 4",
                "ConsectetuerAdipiscing",
                "Facilisis",
                "sadjasghdl askjdlkjsal",
                null
            ),
            selectedFilter = "TestFilter3",
            isArrowIconVisible = true,
            isCloseIconVisible = true,
            allFiltersLabelResource = R.string.search_filter_all_label
        )
    }
}
