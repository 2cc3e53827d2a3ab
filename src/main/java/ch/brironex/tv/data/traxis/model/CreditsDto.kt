/*
 * Immutable holder pairing director names with actor names.
 */
package ch.brironex.tv.data.traxis.model

data class CreditsDto(
    val directors: List<String>,
    val actors: List<String>
)
