/*
 * Groups one season's episode items under that season's number, keeping the order of the given
 * list.
 */
package ch.brironex.tv.domain.model

data class Season(
    val seasonNumber: Int,
    val episodes: List<EpgSearchItem.EventWithContent>,
)
