package ch.brironex.tv.features.search.advanced

import ch.brironex.tv.features.search.advanced.model.TimeRange

/**
 * No-op time range callback for the main search screen.
 */
internal object MainScreenTimeRangeNoop : (TimeRange) -> Unit {
    /**
     * Ignores the range, so choosing one has no effect.
     */
    override fun invoke(range: TimeRange) = Unit
}
