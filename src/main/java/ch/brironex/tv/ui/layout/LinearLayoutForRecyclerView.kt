package ch.brironex.tv.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.ui.allChildren

/**
 * A [LinearLayout] that keeps the height of its [RecyclerView] children equal to its own height.
 */
class LinearLayoutForRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Collected once, on the first layout; RecyclerViews added later are never resized.
     */
    private var childrenToMatchHeight: List<View>? = null

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Runs first so that height holds this layout's final value.
        super.onLayout(changed, l, t, r, b)

        if (childrenToMatchHeight == null) {
            childrenToMatchHeight = allChildren.filterIsInstance(RecyclerView::class.java)
        }

        childrenToMatchHeight?.forEach { recyclerView ->
            // Only request a new layout when the height actually differs
            if (recyclerView.layoutParams.height != height) {
                // Without the height check, each layout would request another one and never
                // settle.
                recyclerView.layoutParams.height = height
                recyclerView.requestLayout()
            }
        }
    }

}
