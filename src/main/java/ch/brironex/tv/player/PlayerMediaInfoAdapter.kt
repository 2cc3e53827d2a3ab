/*
 * Supplies three binder functions, each filling a TextView from a PlayerState and returning a
 * Boolean.
 */
package ch.brironex.tv.player

import android.widget.TextView

interface PlayerMediaInfoAdapter {
    val line1binder: (Pair<TextView, PlayerState>) -> Boolean
    val line2binder: (Pair<TextView, PlayerState>) -> Boolean
    val line3binder: (Pair<TextView, PlayerState>) -> Boolean
}
