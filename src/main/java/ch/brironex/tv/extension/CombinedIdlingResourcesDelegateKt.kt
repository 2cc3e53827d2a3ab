/*
 * Cuts or right-pads a string to exactly columnWidth characters, e.g. "abc" at 5 gives "abc  ".
 */
package ch.brironex.tv.extension

fun String.asColumn(columnWidth: Int) = this.substring(0, columnWidth.coerceAtMost(length)).padEnd(
    columnWidth,
)
