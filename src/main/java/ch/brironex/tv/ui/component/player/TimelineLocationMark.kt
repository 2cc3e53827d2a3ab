/*
 * Pairs a timeline position with the color used to mark it.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.ui.graphics.Color

data class TimelineLocationMark(
    val location: Float,
    val color: Color
)
