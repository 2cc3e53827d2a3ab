/*
 * Sealed event type whose one case reports a refreshed recording by event id.
 */
package ch.brironex.tv.features.recordings

sealed class IndicatorsStateEvent {
    data class RecordingRefreshed(val eventId: String) : IndicatorsStateEvent()
}
