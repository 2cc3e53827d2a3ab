/*
 * Converts each data-layer ad into the matching domain ad by copying every field one to one.
 */
package ch.brironex.tv.data.ads

/**
 * The when dispatches on the sealed subtype and is exhaustive, so any new subclass must get a
 * branch here.
 */
fun Ad.toDomain(): ch.brironex.tv.domain.model.Ad = when (this) {
    is Ad.ReplayAd -> this.toDomain()
    is Ad.FastForwardAd -> this.toDomain()
}

fun Ad.ReplayAd.toDomain() = ch.brironex.tv.domain.model.Ad.ReplayAd(
    adUrl = adUrl,
    adsViewId = adsViewId,
    countdownDelayMillis = countdownDelayMillis,
    countdownDurationMillis = countdownDurationMillis
)

fun Ad.FastForwardAd.toDomain() = ch.brironex.tv.domain.model.Ad.FastForwardAd(
    adsViewId = adsViewId,
    adUrl = adUrl,
    promoStartMillis = promoStartMillis,
    promoCountdownMillis = promoCountdownMillis,
    adsStart = adsStart,
    adsEnd = adsEnd
)
