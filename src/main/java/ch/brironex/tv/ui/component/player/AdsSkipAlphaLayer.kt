/*
 * Function object that copies the current skip-button alpha state onto a graphics layer's alpha
 * each time it is invoked.
 */
package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AdsSkipAlphaLayer(
    private val adsSkipButtonAlpha: State<Float>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = adsSkipButtonAlpha.value
    }
}
