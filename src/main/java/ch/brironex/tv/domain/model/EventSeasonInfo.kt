package ch.brironex.tv.domain.model

/**
 * Each field may be null on its own.
 */
data class EventSeasonInfo(
    val season: Int?,
    val episode: Int?,
    val episodeName: String?,
)
