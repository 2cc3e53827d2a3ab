/*
 * Renders one debug ad-marker entry in a lazy list as padded, clickable text. A click sends
 * SeekToMarker, carrying this marker's timestamp, to the action callback. The lazy item scope
 * parameter is there only to match the item-content lambda type and is not used.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.joda.time.Duration

internal class DebugAdMarkerItem(
    val markerLabel: String,
    val onAction: (PlayerControlsAction) -> Unit,
    val markerTimestamp: Duration
) : @Composable() (LazyItemScope.() -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        Text(
            markerLabel,
            Modifier
                .padding(8.dp)
                .clickable { onAction(PlayerControlsAction.SeekToMarker(markerTimestamp)) }
        )
    }
}
