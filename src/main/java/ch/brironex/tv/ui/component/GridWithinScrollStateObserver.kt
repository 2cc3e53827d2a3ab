/*
 * Lays out a list as a grid of equal-width cells, emitting one Row per group of columnCount items
 * and passing each item to the compose lambda.
 */
package ch.brironex.tv.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun <T> GridLayout(
    modifier: Modifier = Modifier,
    items: List<T>,
    columnCount: Int,
    horizontalArrangement: Arrangement.Horizontal,
    compose: @Composable (item: T) -> Unit,
) {
    // Rounds up: 7 items in 3 columns give (7-1)/3+1 = 3 rows. An empty list gives 0 rows, and a
    // non-empty list needs columnCount above zero.
    val rowCount = if (items.isNotEmpty()) (items.size - 1) / columnCount + 1 else 0

    for (rowIndex in (0 until rowCount)) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
        ) {
            for (colIndex in (0 until columnCount)) {
                // Index is row-major, so row 2, column 1 of a 3-column grid reads item 7.
                val index = rowIndex * columnCount + colIndex
                if (index < items.size) {
                    // Cells and spacers share the same weight, so every column gets an equal part
                    // of the row width.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = true
                    ) {
                        compose(items[index])
                    }
                } else {
                    // Keeps the columns of an incomplete last row aligned
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
