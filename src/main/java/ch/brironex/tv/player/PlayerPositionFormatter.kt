/*
 * Exposes the formatted duration and position of playback plus percentage values, and predicts a
 * position or its text from a given percentage.
 */
package ch.brironex.tv.player

interface PlayerPositionFormatter {

    val durationFormatted: String

    val positionFormatted: String?

    val position: Long?

    val maxPositionPercentage: Float
    val preciseMaxPositionPercentage: Float
    val positionInEventPercentage: Int?

    fun getPredictedPositionFormatted(percentage: Int): String

    fun getPredictedPosition(percentage: Int): Long?

}
