package ch.brironex.tv.player.qlplayer

import ch.brironex.tv.player.QlPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import org.joda.time.Duration

/**
 * Gets the next marker in the player's timeline.
 *
 * The flow regularly samples the player position while playing and checks it against the ad markers to find all
 * transitions at or after the position, be it the beginning of a marker, the beginning of skip-button life or the
 * end of a marker.
 */
fun QlPlayer.getNextMarkerOrNull(): Flow<Triple<Duration?, Duration?, Duration?>> {
    val refreshRate = Duration.standardSeconds(1)
    val playerPosition = channelFlow {
        // While paused nothing is sent, so combine keeps using the last sent position.
        while (isActive && !isClosedForSend) {
            position.takeIf { isPlaying }?.let { send(it) }
            delay(refreshRate.millis)
        }
    }

    val adMarkers = stateFlow.distinctUntilChangedBy { it.adMarkers }
        .map { it.adMarkersRelativeToBufferStart }
        .distinctUntilChanged()

    // Emits nothing until the player has been seen playing. Each field takes the first match in
    // list order.
    return combine(playerPosition, adMarkers) { position, markers ->
        val positionBeforeMarker = markers.firstOrNull { position <= it.start }?.start
        // Fields are searched separately, so they can come from different markers. With a single
        // marker 10s-40s and skip at 15s, position 5s gives (10s, 15s, 40s) and position 20s gives
        // (null, null, 40s).
        val positionAfterSkipAvailable = markers.firstOrNull { position <= it.startSkipButton }?.startSkipButton
        val positionAfterMarker = markers.firstOrNull { position <= it.end }?.end
        Triple(positionBeforeMarker, positionAfterSkipAvailable, positionAfterMarker)
    }
}
