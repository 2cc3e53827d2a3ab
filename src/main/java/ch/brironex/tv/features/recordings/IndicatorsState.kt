/*
 * Holds a list of recording indicator states, empty unless one is given.
 */
package ch.brironex.tv.features.recordings

import ch.brironex.tv.features.search.advanced.model.RecordingIndicatorState

data class IndicatorsState(val indicators: List<RecordingIndicatorState> = listOf())
