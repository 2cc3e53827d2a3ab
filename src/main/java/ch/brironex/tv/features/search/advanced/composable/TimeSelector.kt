/*
 * Draws a row of tabs, one for each time range, with an animated underline sized to the selected
 * tab's label rather than the whole tab. Each label reports its measured width through Text's
 * onTextLayout into a remembered list of widths. The indicator lambda reads that list together
 * with the tab's position and feeds both to indicatorOffset, which animates the underline into
 * place. Selection is hoisted: the caller passes timeRangeSelected and receives clicks through
 * onTimeRangeSelected, so the selection only changes when the caller passes a new value.
 */
package ch.brironex.tv.features.search.advanced.composable

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ch.brironex.tv.features.search.advanced.model.TimeRange
import ch.brironex.tv.ui.theme.Dimension
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import ch.brironex.tv.utils.replace

/**
 * Complex Tab composable, made to easily change the selected time range
 */
@Composable
fun TimeSelector(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    ranges: List<TimeRange> = emptyList(),
    timeRangeSelected: TimeRange = TimeRange.LiveAndReplay,
    onTimeRangeSelected: (TimeRange) -> Unit = {},
) {
    // With no ranges, nothing is composed at all, not even the background Box.
    if (ranges.isEmpty()) return

    val density = LocalDensity.current

    // Holds one width per tab, starting at 0.dp, so the indicator is zero-width until labels are
    // measured. The list is keyed on ranges.size only, so swapping ranges for a list of the same
    // length keeps the old widths until the labels lay out again.
    val tabWidths = remember(ranges.size) { mutableStateOf(ranges.map { 0.dp }) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // The tab row takes 80% of the width and sits centred in the full-width Box.
        TabRow(
            selectedTabIndex = ranges.indexOf(timeRangeSelected),
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .height(Dimension.TimeSelector.tabRowHeight),
            backgroundColor = backgroundColor,
            indicator = { tabPositions: List<TabPosition> ->

                val index = timeRangeSelected.indexOrFallBack(ranges, tabPositions)

                TabRowDefaults.Indicator(
                    Modifier.indicatorOffset(tabPositions[index], tabWidths.value[index]),
                    color = MaterialTheme.colors.secondary
                )
            }
        ) {
            ranges.forEachIndexed { index, timeRange ->
                val isVisible = ranges.contains(timeRange)
                val isSelected = ranges.indexOf(timeRangeSelected) == index

                // The callback is remembered so it is not recreated on every recomposition.
                // Assigning the result of replace back to the state makes the indicator recompose
                // with the measured width.
                val onTextLayout: (TextLayoutResult) -> Unit =
                    remember(density, tabWidths, index) {
                        { textLayoutResult: TextLayoutResult ->
                            val width = textLayoutResult.getTimeRangeWidth(density)
                            tabWidths.value = tabWidths.value.replace(index, width)
                        }
                    }

                TimeRangeItem(
                    isVisible = isVisible,
                    isSelected = isSelected,
                    timeRange = timeRange,
                    onTimeRangeSelected = onTimeRangeSelected,
                    onTextLayout = onTextLayout
                )
            }
        }
    }
}

/**
 * Converts the label's pixel width to dp and adds spacingSmall, so the underline is slightly wider
 * than the text. For example, 150 px at density 2 gives 75.dp plus spacingSmall.
 */
internal fun TextLayoutResult.getTimeRangeWidth(density: Density) =
    with(density) { size.width.toDp() } + Dimension.spacingSmall

/**
 * Falls back to the first tab when the range is absent from ranges or tabPositions has not yet
 * caught up. This keeps tabPositions[index] and tabWidths.value[index] inside their bounds.
 */
fun TimeRange.indexOrFallBack(
    ranges: List<TimeRange>,
    tabPositions: List<TabPosition>,
): Int {
    val index = ranges.indexOf(this)
    if (index < 0 || tabPositions.size <= index) return 0
    return index
}

private fun Modifier.indicatorOffset(
    currentTabPosition: TabPosition,
    textWidth: Dp,
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "indicatorOffset"
        value = currentTabPosition
    }
) {
    // Both width and offset animate over 250 ms, so switching tabs or re-measuring a label slides
    // and resizes the underline instead of jumping.
    val indicatorWidth =
        animateDpAsState(
            targetValue = textWidth,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
    // Centers the indicator below the tab's text
    val indicatorOffset =
        animateDpAsState(
            targetValue = (currentTabPosition.left + currentTabPosition.right - textWidth) / 2,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
    // fillMaxWidth followed by wrapContentSize(BottomStart) pins the indicator to the bottom-left
    // of the row, so the offset counts from the row's left edge. For a tab spanning 100–200dp with
    // a 60dp text width, the offset is 120dp and the underline covers 120–180dp.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset.value)
        .width(indicatorWidth.value)
}

@Composable
private fun TimeRangeItem(
    isVisible: Boolean = true,
    isSelected: Boolean = false,
    timeRange: TimeRange = TimeRange.LiveAndReplay,
    onTimeRangeSelected: (timeRange: TimeRange) -> Unit = {},
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // A tab that is not visible composes nothing and therefore never reports a width.
    if (!isVisible) return

    // A click only reports the range; the tab shows as selected once the caller passes it back as
    // timeRangeSelected.
    Tab(
        selected = isSelected,
        onClick = { onTimeRangeSelected(timeRange) }
    ) {
        Text(
            text = stringResource(timeRange.label),
            style = MaterialTheme.typography.button,
            fontSize = 14.sp,
            onTextLayout = onTextLayout
        )
    }
}

@Preview
@Composable
private fun PreviewTimeSelector() {
    val ranges = listOf(TimeRange.LiveAndReplay, TimeRange.Upcoming, TimeRange.All)
    // Keeping the selection in local state lets the preview demonstrate the hoisted
    // click-to-select round trip.
    val timeRangeSelected = remember { mutableStateOf<TimeRange>(TimeRange.LiveAndReplay) }

    QuicklineAppTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Blue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TimeSelector(
                ranges = ranges,
                timeRangeSelected = timeRangeSelected.value,
                onTimeRangeSelected = { timeRangeSelected.value = it })
        }
    }
}
