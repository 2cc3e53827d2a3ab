/*
 * Holds reusable composable lambdas for the search screen: a result handler that does nothing, and
 * a recent-searches header. The header's lambda takes a LazyItemScope it ignores and wraps the
 * title lambda in ItemDecorator with small spacing.
 */
package ch.brironex.tv.features.search.advanced

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.features.search.advanced.model.SearchResultUI
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.component.ItemDecorator
import ch.brironex.tv.ui.theme.Dimension

private val ignoreResult = @Composable { _: SearchResultUI -> }

private val recentSearchesTitle = @Composable { Text(text = stringResource(id = R.string.feature_search_recentSearches), color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.h4) }

/**
 * The LazyItemScope parameter is unused, so this fits a lazy list item's content slot while only
 * delegating to ItemDecorator.
 */
private val recentSearchesHeader = @Composable { _: LazyItemScope -> ItemDecorator(spacing = Dimension.spacingSmall, content = recentSearchesTitle) }
