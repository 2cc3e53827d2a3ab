/*
 * Closed set of top-bar clicks: stateless back and close objects, and events carrying a nullable
 * filter or a time range.
 */
package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.features.search.advanced.model.TimeRange

sealed class SearchTopBarOnClick {
    object ArrowBackClicked: SearchTopBarOnClick()
    object CloseClicked: SearchTopBarOnClick()
    data class FilterPicked(val filter: String?): SearchTopBarOnClick()
    data class TimeRangeSelected(val time: TimeRange): SearchTopBarOnClick()
}
