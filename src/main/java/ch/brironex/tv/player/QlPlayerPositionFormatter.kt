package ch.brironex.tv.player

import org.joda.time.Duration

/**
 * Playback position and duration in formatted strings, including progress for the player seekbar.
 *
 * @param player Player to get the position and duration from.
 */
class QlPlayerPositionFormatter(
    private val player: Player,
    private val timeProvider: TimeProvider
) : PlayerPositionFormatter {
    private val millisFormatter = MillisFormatter.INSTANCE

    /**
     * @return the position as progress of the player's viewable range in percent
     */
    override val positionInEventPercentage: Int?
        get() = player.positionInViewableRangePercent

    override val durationFormatted: String
        // The placeholder is shown until the duration is known.
        get() = player.duration?.let { millisFormatter.format(it.millis) }
            ?: DEFAULT_LOADING_TEXT_INDICATOR

    override val position: Long?
        get() {
            // Null when there is neither a requested position nor a playback offset.
            val position = getDisplayedPosition()?.millis ?: return null
            // keep the position between zero and the duration, if the duration is known
            return if (allowNegativeAndOvertime) {
                position
            } else {
                // A null duration leaves no upper bound, so only negative positions are clamped to
                // zero.
                position.coerceIn(0L, player.duration?.millis)
            }
        }

    override val positionFormatted: String?
        get() = position?.let { millisFormatter.format(it) }

    override fun getPredictedPosition(percentage: Int): Long? {
        return player.getPositionAtPercentageOfViewable(percentage)
    }

    override fun getPredictedPositionFormatted(percentage: Int): String {
        // Throws when the player returns no position for this percentage.
        return millisFormatter.format(getPredictedPosition(percentage)!!)
    }

    override val maxPositionPercentage: Float
        get() = preciseMaxPositionPercentage

    override val preciseMaxPositionPercentage: Float
        // A missing maximum from the state is reported as zero percent.
        get() = (player.state.calculateMaxPositionPercentage(timeProvider) ?: 0.0F)

    private fun getRequestedPosition(): Duration? {
        return player.state.requestedPositionInEvent
    }

    private fun getDisplayedPosition(): Duration? {
        // A requested position, when set, takes precedence over the playback offset.
        return getRequestedPosition() ?: player.playbackOffset
    }

    // Recordings and streams with a content start position may go below zero or past the duration.
    private val allowNegativeAndOvertime: Boolean
        get() = player.state.isTypeRecording || player.state.contentStartPosition != null

    companion object {
        private const val PERCENTAGE_MULTIPLIER = 100f

        const val DEFAULT_LOADING_TEXT_INDICATOR = "0:00"
    }
}
