/*
 * Optional season and episode data that is formatted into one display label.
 */
package ch.brironex.tv.domain.model

data class EventSeasonInfo(
    val season: Int?,
    val episode: Int?,
    val episodeName: String?,
)

/**
 * A season and episode count only when both are positive; for example, 2, 5 and "Pilot" give "S2
 * E5 • Pilot".
 */
fun EventSeasonInfo.extractProgramName(): String? = when {
    season != null && season > 0 && episode != null && episode > 0 && !episodeName.isNullOrEmpty() ->
        "S$season E$episode \u2022\u00A0$episodeName"
    season != null && season > 0 && episode != null && episode > 0 ->
        "S$season E$episode"
    !episodeName.isNullOrEmpty() ->
        episodeName
    else -> null
}
