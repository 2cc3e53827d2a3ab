package ch.brironex.tv.features.search.advanced.model

import androidx.annotation.StringRes
import ch.brironex.tv.presentation.R

/**
 * A broadcast-time filter for search results.
 *
 * @property label Resource id of the localized label.
 * @property order Sort rank.
 */
sealed class TimeRange(@StringRes val label: Int, val order: Int) {

    /** Events currently airing or already aired (`start < now`). Shown from latest to earliest. */
    object LiveAndReplay : TimeRange(R.string.feature_search_time_filter_LiveAndReplay, 0)

    /** Events starting in the future (`start > now`). Shown from first to last. */
    object Upcoming : TimeRange(R.string.feature_search_time_filter_upcoming, 1)

    /** All results regardless of time. */
    object All : TimeRange(R.string.feature_search_time_filter_all, 2)

}

/**
 * Chooses the default [TimeRange] from the available ones.
 *
 * Prefers [TimeRange.LiveAndReplay] when present, falls back to [TimeRange.Upcoming], and
 * uses [TimeRange.All] only when neither is available in the provided set.
 */
fun List<TimeRange>.defaultTimeRange(): TimeRange = when {
    // Branch order sets the preference. An empty list yields All.
    contains(TimeRange.LiveAndReplay) -> TimeRange.LiveAndReplay
    contains(TimeRange.Upcoming) -> TimeRange.Upcoming
    else -> TimeRange.All
}
