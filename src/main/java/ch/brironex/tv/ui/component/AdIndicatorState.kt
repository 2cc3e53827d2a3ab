/*
 * Immutable ad-indicator flags, all off by default, plus an optional alternativeAdText Int.
 */
package ch.brironex.tv.ui.component

data class AdIndicatorState(
    val isGT12Channel: Boolean = false,
    val isReplayPremium: Boolean = false,
    val isIndicatorVisible: Boolean = false,
    val alternativeAdText: Int? = null
)
