/*
 * Builds an Espresso click action that taps a seek bar at a spot set by the requested progress,
 * halfway down its height.
 */
package ch.brironex.tv.testutils.common.seekbar

import androidx.test.espresso.action.GeneralClickAction
import androidx.test.espresso.action.Press
import androidx.test.espresso.action.Tap

private const val HEIGHT_DIVIDER = 2

private const val PROGRESS_MULTIPLIER = 100

/**
 * Click action that sets a seek bar to a progress [value] from 0 to 100.
 */
fun seekBarSetProgress(value: Int) = GeneralClickAction(
    Tap.SINGLE,
    { view ->
        val screenPos = IntArray(2)
        view.getLocationOnScreen(screenPos)
        // Multiplying before dividing keeps integer precision: width 200 and value 30 give 200 *
        // 30 / 100 = 60 pixels from the left edge.
        val xCoord = screenPos[0] + view.width * value / PROGRESS_MULTIPLIER
        val yCoord = screenPos[1] + view.height / HEIGHT_DIVIDER
        floatArrayOf(xCoord.toFloat(), yCoord.toFloat())
    },
    Press.FINGER
)
