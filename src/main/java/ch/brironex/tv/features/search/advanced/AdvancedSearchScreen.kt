/*
 * Renders the advanced search screen in Compose. AdvancedSearchMainScreen chooses between a
 * results view and a recent-searches view depending on whether a search is ongoing. The results
 * view stacks a category and time-range filter above a LazyColumn whose rows AdvancedSearchLayout
 * builds from the state's display mode, with empty-result and loading overlays on top. All data
 * comes in through AdvancedSearchScreenState and every user action leaves through callbacks, so
 * the screen keeps no search state of its own beyond focus handling. The search text field is a
 * separate public top bar that the caller places.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.features.recordings.IndicatorsState
import ch.brironex.tv.features.search.advanced.composable.SearchItemOnClickEvent
import ch.brironex.tv.features.search.advanced.composable.SearchTextField
import ch.brironex.tv.features.search.advanced.composable.TimeSelector
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchDisplayMode
import ch.brironex.tv.features.search.advanced.model.AdvancedSearchScreenState
import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.features.search.advanced.model.labelResource
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ComposeStyle
import ch.brironex.tv.ui.component.EmptyResults
import ch.brironex.tv.ui.component.GridLayout
import ch.brironex.tv.ui.component.HeaderItem
import ch.brironex.tv.ui.component.ItemDecorator
import ch.brironex.tv.ui.component.ProgressIndicator
import ch.brironex.tv.ui.component.RecentSearchAction
import ch.brironex.tv.ui.component.SelectableTagsList
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.ui.theme.RememberWindowInfo
import ch.brironex.tv.ui.theme.WindowInfo
import ch.brironex.tv.ui.theme.MainBackgroundGradient

/**
 * The caller owns lazyListState, so the scroll position is kept outside this composable and
 * survives switches of its content. Both branches get the same gradient brush.
 */
@Composable
fun AdvancedSearchMainScreen(
    state: AdvancedSearchScreenState,
    indicatorsState: IndicatorsState,
    lazyListState: LazyListState,
    onCategoryPicked: (SearchCategory) -> Unit = {},
    onTimeRangeSelected: (TimeRange) -> Unit = {},
    onActionPerformed: (SearchItemOnClickEvent) -> Unit = {},
    onRecentSearchAction: (action: RecentSearchAction, search: String) -> Unit = { _, _ -> },
) {
    val windowInfo = RememberWindowInfo()
    val brush: Brush = MainBackgroundGradient
    Box {
        // When hasSearchOnGoing turns false, the whole results view leaves composition, including
        // its filter and list. Only the recent searches are then shown.
        if (state.hasSearchOnGoing) {
            AdvancedSearchWithResultsScreen(
                state = state,
                indicatorsState = indicatorsState,
                lazyListState = lazyListState,
                windowInfo = windowInfo,
                backgroundColor = brush,
                onCategoryPicked = onCategoryPicked,
                onTimeRangeSelected = onTimeRangeSelected,
                onActionPerformed = onActionPerformed,
            )
        } else {
            AdvancedSearchRecommendations(
                state = state,
                backgroundColor = brush,
                onRecentSearchAction = onRecentSearchAction,
            )
        }
    }
}

/**
 * The Column holds the filter above the result list. The empty-results message and progress
 * indicator come after it in the same Box, so they are drawn over the list instead of pushing it
 * down.
 */
@Composable
private fun AdvancedSearchWithResultsScreen(
    state: AdvancedSearchScreenState,
    indicatorsState: IndicatorsState,
    lazyListState: LazyListState,
    windowInfo: WindowInfo,
    backgroundColor: Brush = MainBackgroundGradient,
    onCategoryPicked: (SearchCategory) -> Unit,
    onTimeRangeSelected: (TimeRange) -> Unit,
    onActionPerformed: (SearchItemOnClickEvent) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Reading the flag through derivedStateOf means this composable only reacts when the boolean
    // changes, not on every scroll frame.
    val isScrollInProgress by remember { derivedStateOf { lazyListState.isScrollInProgress } }
    // Drop the focus (and with it the keyboard) once the results start scrolling
    LaunchedEffect(isScrollInProgress) {
        // The effect restarts whenever the key changes, including when scrolling stops. This check
        // makes only the start of a scroll clear focus.
        if (isScrollInProgress) {
            focusManager.clearFocus()
        }
    }
    Box(Modifier.fillMaxSize()) {
        Column {
            // Both filter callbacks clear focus with force = true before passing the choice
            // upward, so the text field loses focus even if it would otherwise keep it. Header
            // clicks inside the list forward onCategoryPicked without this focus clearing.
            AdvancedSearchFilter(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.secondary),
                state = state,
                onCategoryPicked = { category ->
                    focusManager.clearFocus(force = true)
                    onCategoryPicked(category)
                },
                onTimeRangeSelected = { range ->
                    focusManager.clearFocus(force = true)
                    onTimeRangeSelected(range)
                },
            )
            // The test tag is read from a string resource, so tests find the list by that
            // resource's text.
            LazyColumn(
                modifier = Modifier
                    .testTag(stringResource(id = R.string.advanced_search_results))
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(Dimension.spacingSmall),
                state = lazyListState,
                content = {
                    AdvancedSearchLayout(
                        state = state,
                        windowInfo = windowInfo,
                        onCategoryPicked = onCategoryPicked,
                        composableItem = { AdvancedSearchResultItemContent(state, indicatorsState, onActionPerformed)(it) },
                    )
                },
            )
        }
        // The progress indicator is always composed and shows or hides through isVisible. The
        // empty message is composed only while isEmptyResultsVisible is true.
        if (state.isEmptyResultsVisible) {
            EmptyResults(
                modifier = Modifier.fillMaxWidth(),
                message = stringResource(id = R.string.feature_search_noResults),
            )
        }
        ProgressIndicator(modifier = Modifier.fillMaxWidth(), isVisible = state.isLoading)
    }
}

/**
 * This is a LazyListScope extension rather than a composable. It only registers list entries, and
 * composable calls happen inside each item or items block.
 */
private fun LazyListScope.AdvancedSearchLayout(
    state: AdvancedSearchScreenState,
    windowInfo: WindowInfo,
    onCategoryPicked: (SearchCategory) -> Unit = {},
    composableItem: @Composable (SearchResultUI) -> Unit = {},
) {
    when (state.displayMode) {
        AdvancedSearchDisplayMode.ListWithHeaders -> {
            // Each group's key is a category and its value is that category's results. A header is
            // added only when shouldDisplayHeader allows it, and clicking it picks that category.
            // For example, groups of 3 and 2 results with both headers give 7 list entries.
            state.visibleGroupedResults.forEach { resultPair ->
                if (state.shouldDisplayHeader(resultPair.key)) {
                    item {
                        HeaderItem(
                            label = stringResource(resultPair.key.labelResource),
                            onItemSelected = { onCategoryPicked(resultPair.key) },
                            modifier = Modifier.testTag(getTag(category = resultPair.key)),
                        )
                    }
                }
                items(resultPair.value) {
                    composableItem(it)
                }
            }
        }

        AdvancedSearchDisplayMode.List -> {
            // The List mode shows visibleResults flat, with no headers and one lazy entry per
            // result.
            items(state.visibleResults) {
                composableItem(it)
            }
        }

        AdvancedSearchDisplayMode.Grid -> {
            // The whole grid is emitted as a single lazy item, so the LazyColumn treats it as one
            // entry. It uses 3 columns on a phone and 6 on any other window.
            item {
                GridLayout(
                    modifier = Modifier.padding(Dimension.spacingTiny),
                    items = state.visibleResults,
                    columnCount = if (windowInfo.isPhone) 3 else 6,
                    horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall),
                ) { composableItem(it) }
            }
        }
    }
}

/**
 * This is composable only because it reads string resources. It fills the header-format string
 * with the category's label, so each header gets a tag specific to its category.
 */
@Composable
private fun getTag(category: SearchCategory): String {
    return stringResource(
        id = R.string.advanced_search_top_results_header,
        stringResource(category.labelResource),
    )
}

/**
 * A fixed spacer sits above the list of recent searches. The "recent searches" header appears only
 * when there is at least one entry. Each search is wrapped in ItemDecorator, and its content comes
 * from RecentSearchItemContent, whose returned composable is invoked at once.
 */
@Composable
private fun AdvancedSearchRecommendations(
    state: AdvancedSearchScreenState,
    backgroundColor: Brush = MainBackgroundGradient,
    onRecentSearchAction: (action: RecentSearchAction, search: String) -> Unit = { _, _ -> },
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .padding(Dimension.spacingNormal),
    ) {
        Spacer(modifier = Modifier.height(Dimension.spacingExtraBig))
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            content = {
                if (state.recentSearches.isNotEmpty()) {
                    item {
                        HeaderItem(label = stringResource(id = R.string.recent_searches))
                    }
                }
                items(state.recentSearches) { search ->
                    ItemDecorator { RecentSearchItemContent(search, onRecentSearchAction)() }
                }
            },
        )
        // With no recent searches, the LazyColumn registers no items, and this Box fills the rest
        // of the Column with a centred EmptyResults.
        if (state.recentSearches.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EmptyResults(Modifier, "", false)
            }
        }
    }
}

/**
 * The category selector sits above the time selector. Each selector marks the current selection
 * from the state and forwards the user's choice unchanged.
 */
@Composable
private fun AdvancedSearchFilter(
    modifier: Modifier = Modifier,
    state: AdvancedSearchScreenState,
    onCategoryPicked: (SearchCategory) -> Unit,
    onTimeRangeSelected: (TimeRange) -> Unit,
) {
    Column(modifier) {
        SearchCategorySelector(
            modifier = Modifier.fillMaxWidth(),
            categories = state.visibleCategories,
            selectedCategory = state.categorySelected,
            onCategoryPicked = onCategoryPicked,
        )
        TimeSelector(
            modifier = Modifier.fillMaxWidth(),
            ranges = state.timeRangesAvailable,
            timeRangeSelected = state.timeRangeSelected,
            onTimeRangeSelected = onTimeRangeSelected,
        )
    }
}

/**
 * The top bar is public and separate from the main screen. Each text change goes straight to
 * onSearchTextChanged, and currentValue may be null.
 */
@Composable
fun AdvancedSearchTopBar(
    modifier: Modifier = Modifier,
    onSearchTextChanged: (newSearchText: String) -> Unit = {},
    currentValue: String? = null,
) {
    Column(modifier) {
        SearchTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dimension.SearchTextField.height),
            onTextChanged = onSearchTextChanged,
            currentValue = currentValue,
            backgroundColor = MaterialTheme.colors.secondary,
        )
    }
}

@Composable
private fun SearchCategorySelector(
    modifier: Modifier = Modifier,
    categories: List<SearchCategory>,
    selectedCategory: SearchCategory? = null,
    onCategoryPicked: (SearchCategory) -> Unit,
) {
    // With no categories, nothing is composed here, so the filter shows only the time selector.
    if (categories.isEmpty()) {
        return
    }
    SelectableTagsList(
        list = categories,
        checkedItems = listOfNotNull(selectedCategory),
        itemFormatter = { SearchCategoryLabel(it) },
        onItemClicked = onCategoryPicked,
        colorStates = ComposeStyle.SelectableTag.advancedSearchColors,
        modifier = modifier.testTag(stringResource(id = R.string.advanced_search_category_selector)),
    )
}

/**
 * The preview renders each parameter set from AdvancedSearchParamsProvider inside the app theme,
 * with default indicators and a new list state.
 */
@Composable
private fun PreviewOfAdvancedSearchMainScreen(
    @PreviewParameter(provider = AdvancedSearchParamsProvider::class)
    params: AdvancedSearchScreenState,
) {
    QuicklineAppTheme {
        AdvancedSearchMainScreen(params, indicatorsState = IndicatorsState(), lazyListState = LazyListState())
    }
}

@Composable
private fun PreviewAdvancedSearchRecommendations(
    @PreviewParameter(provider = AdvancedSearchParamsProvider::class)
    params: AdvancedSearchScreenState,
) {
    QuicklineAppTheme {
        // The secondary-colour Box is only a backdrop. The recommendations still fill it with
        // their own gradient background.
        Box(Modifier.background(MaterialTheme.colors.secondary)) {
            AdvancedSearchRecommendations(state = params)
        }
    }
}
