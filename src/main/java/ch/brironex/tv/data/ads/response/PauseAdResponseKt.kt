/*
 * Maps a PauseAd into the domain model: the two Long fields become Joda Durations in milliseconds,
 * so 5000 becomes five seconds, and injected is always false.
 */
package ch.brironex.tv.data.ads.response

import ch.brironex.tv.domain.model.Ad
import org.joda.time.Duration

fun PauseAd.toDomain(): Ad.PauseAd =
    Ad.PauseAd(
        adsViewId = adsViewId,
        adUrl = adUrl,
        delayDuration = Duration.millis(delayDuration),
        closeButtonAfter = Duration.millis(closeButtonAfter),
        injected = false
    )
