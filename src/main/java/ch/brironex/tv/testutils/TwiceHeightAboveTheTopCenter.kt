/*
 * Espresso coordinates provider that aims horizontally at the view's center and vertically two
 * view heights above its top edge.
 */
package ch.brironex.tv.testutils

import android.view.View
import androidx.test.espresso.action.CoordinatesProvider

object TwiceHeightAboveTheTopCenter : CoordinatesProvider{
    override fun calculateCoordinates(view: View): FloatArray {
        val screenPos = IntArray(2)
        view.getLocationOnScreen(screenPos)

        val w = view.width

        val clickPoint = FloatArray(2)
        clickPoint[0] = screenPos[0] + (w - 1) / 2.0f
        // For example, left 100, width 201, top 500 and height 40 give (200, 420).
        clickPoint[1] = screenPos[1].toFloat() - (view.height * 2)

        return clickPoint
    }
}
