/*
 * Binds a marker timestamp to the action callback, giving a no-argument lambda that requests
 * SeekToMarker for that timestamp.
 */
package ch.brironex.tv.ui.component.player

import org.joda.time.Duration

internal class DebugAdMarkerSeekAction(
    val onAction: (PlayerControlsAction) -> Unit,
    val markerTimestamp: Duration
) : () -> Unit {
    override fun invoke() = onAction(PlayerControlsAction.SeekToMarker(markerTimestamp))
}
