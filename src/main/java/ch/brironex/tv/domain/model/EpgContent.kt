/*
 * Holds one programme's guide metadata as an immutable value, with generated equality and copy;
 * optional details are null when absent.
 */
package ch.brironex.tv.domain.model

/**
 * The genre and credit lists are non-null, so callers pass empty lists when nothing is known.
 */
data class EpgContent(
    val id: String,
    val title: String,
    val posterUrl: String?,
    val seriesId: String?,
    val seriesName: String?,
    val season: Int?,
    val episode: Int?,
    val episodeName: String?,
    val description: String?,
    val productionYear: String?,
    val language: String?,
    val languageId: String?,
    val productionLocations: List<String>?,
    val rating: String?,
    val seriesContainerId: String?,
    val genres: List<String>,

    val actors: List<String>,
    val writers: List<String>,
    val directors: List<String>
)
