/*
 * Maps each ad zone to one ad marker, copying start, end and skip start.
 */
@file:JvmName("AdMarkerMetaDataKt")

package ch.brironex.tv.domain.interactor.playlist.model

import ch.brironex.tv.data.ads.response.AdZone

fun List<AdZone>.toAdMarkers(): List<AdMarker> = map { AdMarker(it.start, it.end, it.skipStart) }
