/*
 * Replaces a fragment's arguments with a Bundle filled by the block and returns the fragment for
 * chaining.
 */
package ch.brironex.tv.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

fun <T : Fragment> T.args(func: Bundle.() -> Unit): T {
    val b = Bundle()
    func.invoke(b)
    this.arguments = b
    return this
}
