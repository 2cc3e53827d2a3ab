/*
 * Holds a recording allowance in minutes; progress is the used share, so 30 of 120 gives 0.25.
 */
package ch.brironex.tv.features.settings.model

data class RecordingQuota(
    val totalMinutes: Int,
    val usedMinutes: Int
) {
    val progress: Float
        get() {
            // Float division, so a zero total yields Infinity or NaN instead of throwing.
            return usedMinutes.toFloat() / totalMinutes
        }
}
