/*
 * Graphics-layer block that sets the fragment's isHidingPossible from the scroll offset each time
 * it runs.
 */
package ch.brironex.tv.features.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class HidingPossibleUpdater(
    private val fragment: EventDetailsFragment,
    private val scrollState: ScrollState
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scl: GraphicsLayerScope) {
        // This is true only while the scroll offset is 0, at the top.
        fragment.isHidingPossible = scrollState.value <= 0
    }
}
