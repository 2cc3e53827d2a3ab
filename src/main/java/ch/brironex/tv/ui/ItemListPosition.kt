/*
 * Derives grid facts from a flat item index, assuming items fill rows left to right with
 * columnsCount per row.
 */
package ch.brironex.tv.ui

import kotlin.math.ceil

abstract class ItemListPosition {
    abstract val itemCount: Int
    abstract val columnsCount: Int
    abstract val itemIndex: Int
    /**
     * Rounds up: 7 items in 3 columns gives 3 rows, and index 6 lands at row 2, column 0.
     */
    fun getRowsCount() = ceil(itemCount / columnsCount.toDouble()).toInt()
    fun getRowIndex() = itemIndex / columnsCount
    fun getColIndex() = itemIndex % columnsCount
    fun isFirstItem() = itemIndex == 0
    fun isFirstRow() = getRowIndex() == 0
    fun isLastItem() = itemIndex == itemCount - 1
    fun isLastRow() = getRowIndex() == getRowsCount() - 1
    fun isFirstColumn() = getColIndex() == 0
    fun isLastColumn() = getColIndex() == columnsCount - 1
}
