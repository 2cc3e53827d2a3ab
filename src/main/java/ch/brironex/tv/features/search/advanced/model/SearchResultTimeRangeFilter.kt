package ch.brironex.tv.features.search.advanced.model

/**
 * Filters a list of [SearchResultUI] by the selected [TimeRange]
 * and sorts it depending on whether events are upcoming or live/replay.
 */
fun List<SearchResultUI>.filterAndSortByTimeRange(timeRange: TimeRange): List<SearchResultUI> {
    // Every element is cast to SearchResultUI.Event, so any other subtype throws
    // ClassCastException. An event starting exactly now fits neither the live nor the upcoming
    // filter.
    return when (timeRange) {
        is TimeRange.LiveAndReplay -> this
            .filter { (it as SearchResultUI.Event).eventTime.start.isBeforeNow }
            .sortedWith(compareByDescending { (it as SearchResultUI.Event).eventTime.start })

        is TimeRange.Upcoming -> this
            .filter { (it as SearchResultUI.Event).eventTime.start.isAfterNow }
            .sortedWith(compareBy { (it as SearchResultUI.Event).eventTime.start })

        is TimeRange.All -> this
            .sortedWith(compareBy { (it as SearchResultUI.Event).eventTime.start })
    }
}
