/*
 * Optional ad context for playback; every field defaults to null when absent.
 */
package ch.brironex.tv.domain.interactor.playlist.model

import ch.brironex.tv.domain.model.Ad
import org.joda.time.DateTime

data class AdsMetadata(
    val sessionId: String? = null,
    val replayAd: Ad.ReplayAd? = null,
    val contentStartPosition: DateTime? = null
)
