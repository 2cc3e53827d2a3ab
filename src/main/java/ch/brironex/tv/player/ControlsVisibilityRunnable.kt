/*
 * Runnable that sets the layout to GONE only when the change is toward hidden; when
 * becomingVisible is true, run does nothing.
 */
package ch.brironex.tv.player

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

internal class ControlsVisibilityRunnable(
    private val becomingVisible: Boolean,
    private val layout: ConstraintLayout,
) : Runnable {
    override fun run() {
        if (!becomingVisible) {
            layout.visibility = View.GONE
        }
    }
}
