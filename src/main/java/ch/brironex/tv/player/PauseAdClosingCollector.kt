/*
 * Shows the pause-ad close button for each true value and sets it to GONE for each false value.
 */
package ch.brironex.tv.player

import android.view.View
import android.widget.ImageButton

import kotlinx.coroutines.flow.FlowCollector

internal class PauseAdClosingCollector<T>(
    @PublishedApi internal val view: QlPlayerControlView,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value throws on this cast, and the button is looked up again on every
        // emission.
        view.findViewById<ImageButton>(R.id.pauseAdCloseButton).visibility =
            (value as Boolean).let { if (it) View.VISIBLE else View.GONE }
    }
}
