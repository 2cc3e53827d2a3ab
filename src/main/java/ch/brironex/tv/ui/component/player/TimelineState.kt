/*
 * Timeline snapshot of progress and marked sections, defaulting to zero and none.
 */
package ch.brironex.tv.ui.component.player

data class TimelineState(
    val progress: Float = 0f,
    val sections: List<TimelineLocationMark> = emptyList()
)
