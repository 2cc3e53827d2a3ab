/*
 * Pairs content stream metadata with optional ad metadata, which defaults to null.
 */
package ch.brironex.tv.domain.interactor.playlist.model

import ch.brironex.tv.data.media.updated.ContentStreamMetadata

data class StreamMetadata(
    val contentStreamMetadata: ContentStreamMetadata,
    val adsMetadata: AdsMetadata? = null
)
