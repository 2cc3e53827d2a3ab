package ch.brironex.tv.domain.interactor.playlist.model

/**
 * @param markers the currently known ad markers
 * @param nextPositionToCheck the next content position to check.
 */
data class AdMarkerMetaData(val markers: List<AdMarker>, val nextPositionToCheck: Long)
