/*
 * Helpers that treat a list of recording indicator states as a keyed set and return new lists
 * instead of changing the receiver. Every lookup matches an entry whose id equals the given event
 * id, or equals that id cut before its last IMI_TAG. That way one entry stored for a series also
 * covers its episode ids.
 */
package ch.brironex.tv.features.search.advanced.model

import ch.brironex.tv.ui.component.recording.RecordingButtonState

private const val IMI_TAG = ",imi:"

fun List<RecordingIndicatorState>.get(eventId: EventId): RecordingIndicatorState? {
    // With no IMI_TAG in the id, both candidates are the same string.
    val possibleEventIds = listOf(eventId.substringBeforeLast(IMI_TAG), eventId)
    return firstOrNull { it.eventId in possibleEventIds }
}

fun List<RecordingIndicatorState>.remove(eventId: EventId): List<RecordingIndicatorState> {
    val possibleEventIds = listOf(eventId.substringBeforeLast(IMI_TAG), eventId)
    return filter { it.eventId !in possibleEventIds }
}

fun List<RecordingIndicatorState>.addOrUpdate(
    eventId: EventId,
    recordingId: RecordingId?,
    isSeries: Boolean,
    buttonState: RecordingButtonState
): List<RecordingIndicatorState> {
    val possibleEventIds = listOf(eventId.substringBeforeLast(IMI_TAG), eventId)
    return if (any { it.eventId in possibleEventIds }) {
        map {
            if (it.eventId in possibleEventIds) RecordingIndicatorState(
                eventId,
                recordingId,
                buttonState
            )
            else it
        }
    } else {
        // Only series entries are stored under the cut id, so "a,imi:b" becomes "a" and later
        // matches "a,imi:c".
        plus(
            RecordingIndicatorState(
                if (isSeries) eventId.substringBeforeLast(IMI_TAG) else eventId,
                recordingId,
                buttonState
            )
        )
    }
}

fun List<RecordingIndicatorState>.getRecordingStatus(eventId: EventId?): RecordingButtonState? {
    if (eventId.isNullOrEmpty()) return null
    return get(eventId)?.buttonState
}
