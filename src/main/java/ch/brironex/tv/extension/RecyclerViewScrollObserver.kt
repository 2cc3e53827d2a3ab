/*
 * Scroll listener that calls its observer with true when a drag begins while it is enabled, then
 * disables itself. The companion extension keeps one instance per RecyclerView in a view tag;
 * later calls only toggle that instance.
 */
package ch.brironex.tv.extension

import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.presentation.R
import kotlin.properties.Delegates

class RecyclerViewScrollObserver(enabledByDefault: Boolean, observer: (Boolean) -> Unit) :
    RecyclerView.OnScrollListener() {

    var enabled = enabledByDefault

    // Notifies the observer once when dragging starts, then disables itself until re-enabled.
    private var isScrolling by Delegates.observable(false) { _, _, new ->
        if (new && enabled) {
            enabled = false
            observer(true)
        }
    }

    companion object {
        fun RecyclerView.closeKeyboardWhenScrolling(enabled: Boolean) {
            (getTag(R.string.hide_keyboard_when_scrolling_tag) as? RecyclerViewScrollObserver)?.let {
                it.enabled = enabled
            } ?: RecyclerViewScrollObserver(enabled) { hideKeyboard() }.also {
                addOnScrollListener(it)
                setTag(R.string.hide_keyboard_when_scrolling_tag, it)
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Once a drag is seen the flag stays true, and each later state change assigns it again,
        // so after re-enabling, the next scroll state change of any kind fires the observer.
        isScrolling = isScrolling || newState == RecyclerView.SCROLL_STATE_DRAGGING
    }
}
