/*
 * Ad marker times as durations from a reference instant, produced by
 * AdMarker.convertToRelativeValues.
 */
package ch.brironex.tv.domain.interactor.playlist.model

import org.joda.time.Duration

data class RelativeAdMarker(
    val start: Duration,
    val end: Duration,
    val startSkipButton: Duration
)
