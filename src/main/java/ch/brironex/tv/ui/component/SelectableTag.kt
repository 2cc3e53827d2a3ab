/*
 * Draws a row of outlined pill buttons that scrolls sideways, one per list item. Each pill shows
 * the item's text and has a border that depends on whether the item is in the checked list.
 * SelectableTagsList holds the row's scroll state and passes each item to SelectableTag. Whenever
 * checkedItems changes, it scrolls to the first checked item if that item is off screen. Clicks
 * hand the item back to the caller, which owns the selection; this code only reads checkedItems.
 */
package ch.brironex.tv.ui.component

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme

@Composable
fun <T : Any> SelectableTag(
    modifier: Modifier = Modifier,
    item: T,
    onItemClicked: (T) -> Unit = {},
    itemFormatter: (@Composable (T) -> String)? = null,
    colorStates: ColorStates,
    isChecked: Boolean = false
) {
    // Remembered so the same source survives recomposition; it feeds both the color lookup and the
    // button, so colors are derived from the interactions this button reports.
    val source = remember { MutableInteractionSource() }
    val colors = colorStates.forInteraction(interactionSource = source)
    val shape = RoundedCornerShape(Dimension.roundedCornersSize)

    // Only vertical padding is added here; the gap between pills comes from the row's spacedBy
    // arrangement.
    val buttonModifier = modifier
        .padding(
            horizontal = 0.dp,
            vertical = Dimension.spacingNormal
        )
    OutlinedButton(
        modifier = buttonModifier,
        shape = shape,
        onClick = { onItemClicked(item) },
        interactionSource = source,
        border = ComposeStyle.SelectableTag.getBorderStroke(isChecked = isChecked),
        colors = colors.value
    ) {

        // Without a formatter the label falls back to item.toString().
        Text(
            text = itemFormatter?.invoke(item) ?: item.toString(),
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.onPrimary
        )
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun <T : Any> SelectableTagsList(
    isVisible: Boolean = true,
    modifier: Modifier = Modifier,
    list: List<T>,
    checkedItems: List<T> = emptyList(),
    itemFormatter: (@Composable (T) -> String)? = null,
    onItemClicked: (T) -> Unit = {},
    colorStates: ColorStates = ComposeStyle.SelectableTag.defaultColorStates,
) {
    // Returning early emits nothing, so no scroll state is remembered and no scroll effect runs
    // while hidden.
    if (!isVisible) {
        return
    }

    val state = rememberLazyListState()

    // derivedStateOf inside remember re-reads the layout only when it changes; the value is the
    // last index of the visible-items list.
    val lastVisibleItemIndex = remember { derivedStateOf {
        state.layoutInfo.visibleItemsInfo.lastIndex
    } }.value

    // Scroll the first checked item into view when it is outside the visible range
    LaunchedEffect(checkedItems) {
        // Only the first checked item is considered. If it is not in list, indexOf gives -1; for
        // example, list [A, B] with checked [C] gives -1, so the guard below skips scrolling.
        if (list.isNotEmpty() && checkedItems.isNotEmpty()) {
            val checkedIndex = list.indexOf(checkedItems.first())
            val isVisible = state.firstVisibleItemIndex <= checkedIndex && checkedIndex <= lastVisibleItemIndex
            if (checkedIndex >= 0 && !isVisible) {
                state.animateScrollToItem(checkedIndex)
            }
        }
    }

    LazyRow(
        modifier = modifier.padding(
            horizontal = Dimension.spacingSmall,
            vertical = 0.dp
        ),
        state = state,
        horizontalArrangement = Arrangement.spacedBy(Dimension.spacingSmall)
    ) {
        // For each index, isChecked uses contains on checkedItems, a linear search over that list.
        items(list.size) { index ->
            val item = list[index]
            SelectableTag(
                modifier = Modifier.testTag(itemFormatter?.invoke(item) ?: ""),
                item = item,
                onItemClicked = onItemClicked,
                itemFormatter = itemFormatter,
                colorStates = colorStates,
                isChecked = checkedItems.contains(item)
            )
        }
    }
}

/**
 * Preview with three string tags and the first one checked; the formatter returns the name
 * unchanged.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Preview
@Composable
private fun ActionPillPreview() {
    QuicklineAppTheme {
        SelectableTagsList(
            isVisible = true,
            list = listOf("Activity", "Sleep", "Interests"),
            checkedItems = listOf("Activity"),
            colorStates = ComposeStyle.SelectableTag.defaultColorStates,
            itemFormatter = { name -> name }
        )
    }
}
