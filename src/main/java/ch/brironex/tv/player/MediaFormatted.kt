/*
 * Display-ready media texts, plus a pair of string and drawable ids for recording status.
 */
package ch.brironex.tv.player

data class MediaFormatted(
    val title: String,
    val description: String,
    val recordingStatus: Pair<Int?, Int?>,
)
