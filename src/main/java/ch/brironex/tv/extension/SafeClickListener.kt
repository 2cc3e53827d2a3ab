/*
 * Click listener that forwards a click only when defaultClickInterval milliseconds have passed
 * since the last forwarded one; clicks inside that window are dropped.
 */
package ch.brironex.tv.extension

import android.os.SystemClock
import android.view.View

@Suppress("MagicNumber")
class SafeClickListener(
    private val defaultClickInterval: Long = 1000L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultClickInterval) {
            return
        }
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
