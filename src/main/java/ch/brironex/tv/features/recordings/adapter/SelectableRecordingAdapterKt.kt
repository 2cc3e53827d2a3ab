/*
 * Maps the tile flag to layout resources: tile layouts when true, list-row layouts when false,
 * separately for series and single recordings.
 */
package ch.brironex.tv.features.recordings.adapter

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import ch.brironex.tv.presentation.R

@LayoutRes
@VisibleForTesting
internal fun applyLayoutSeriesRecording(isToShowTile: Boolean): Int = if (isToShowTile) {
    R.layout.layout_tile_series_recording
} else {
    R.layout.layout_item_series_recording
}

@LayoutRes
@VisibleForTesting
internal fun applyLayoutSingleRecording(isToShowTile: Boolean): Int = if (isToShowTile) {
    R.layout.layout_tile_single_recording
} else {
    R.layout.layout_item_single_recording
}
