/*
 * Extension helpers for Android views. They show and hide the soft keyboard through the
 * InputMethodManager, and they run callbacks either at once or after a delay, depending on the
 * global animator scale. They also find descendant views recursively, manage RecyclerView item
 * decorations, including a spacing-only decoration, and set the pivot and a uniform scale. Several
 * helpers build on each other: obtainView and obtainViews use the recursive allChildren list, and
 * the decorations setter clears existing ones with removeDecorators before adding the new ones.
 */
package ch.brironex.tv.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.brironex.tv.ui.layout.children
import kotlin.math.sqrt

private const val PIVOT_MULTIPLIER = 0.5f

/**
 * Null when the service lookup does not give an InputMethodManager; the keyboard helpers below
 * then do nothing and return null.
 */
val View.imm: InputMethodManager?
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

fun View.showKeyboard() = imm?.showSoftInput(this, InputMethodManager.SHOW_FORCED)

fun View.showForceKeyboard() {
    // The toggle runs only after focus is granted, so the keyboard opens for this view.
    if (requestFocus()) {
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

fun View.hideKeyboard() = imm?.hideSoftInputFromWindow(windowToken, 0)

/**
 * True only when the animator duration scale is exactly 0; a missing setting counts as 1, meaning
 * animations are on.
 */
val Context.animationsDisabled: Boolean
    get() = Settings.Global.getFloat(
        contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE, 1f
    ) == 0f

/**
 * With a delay of 0 or animations off, the function runs synchronously before this returns;
 * otherwise it is posted to run after delayMs.
 */
fun View.delayIfAnimationEnabled(delayMs: Long, function: () -> Unit) {
    if (delayMs == 0L || context.animationsDisabled) function()
    else postDelayed(function, delayMs)
}

/**
 * Checks each line of the current layout for truncated characters; with no lines the result is
 * false.
 */
val TextView.hasEllipsize: Boolean
    get() = (0 until lineCount).any { layout.getEllipsisCount(it) > 0 }

/**
 * False when the view has no layout params; both width and height must be WRAP_CONTENT.
 */
fun View.isWrapContent(): Boolean = layoutParams?.run { width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT } ?: false

/**
 * Type filter over the recursive list, so nested matches are included as well as direct children.
 */
inline fun <reified T : View> ViewGroup.allChildren(): List<T> = allChildren.filterIsInstance<T>()

// Flattened list of every descendant view, depth-first
val ViewGroup.allChildren: List<View>
    get() = children.flatMap { child -> listOf(child, *(child as? ViewGroup)?.allChildren?.toTypedArray() ?: emptyArray()) }

/**
 * If the view has no display, the point stays at (0, 0).
 */
val View.displaySize: Point
    get() {
        val result = Point()
        display?.getSize(result)
        return result
    }

val View.displayWidth: Int
    get() = displaySize.x

val View.displayHeight: Int
    get() = displaySize.y

/**
 * Reading gives the first decoration; writing replaces all decorations with this one, or removes
 * them all when null.
 */
var RecyclerView.singleDecoration: RecyclerView.ItemDecoration?
    get() = decorations.firstOrNull()
    set(value) {
        decorations = listOfNotNull(value)
    }

/**
 * The getter returns a snapshot in index order; the setter clears first, so assignment replaces
 * rather than appends.
 */
var RecyclerView.decorations: List<RecyclerView.ItemDecoration>
    get() = (0 until itemDecorationCount).map { getItemDecorationAt(it) }
    set(value) {
        removeDecorators()
        value.forEach { addItemDecoration(it) }
    }

// Removed from the end so that the remaining indices stay valid
fun RecyclerView.removeDecorators() =
    (itemDecorationCount - 1 downTo 0).forEach { removeItemDecorationAt(it) }

/**
 * With the default attachToRoot of false, the parent only supplies layout params; the returned
 * view is not yet added to it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Centres the pivot and returns the same view for chaining. If either pivot coordinate is 0,
 * nothing changes. A laid-out view with no pending layout gets the pivot at once; otherwise the
 * pivot is set on the next layout change.
 */
fun View.getWithCentralPivot(): View {
    if (pivotX == 0f || pivotY == 0f)
        return this
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        pivotX = width * PIVOT_MULTIPLIER
        pivotY = height * PIVOT_MULTIPLIER
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first so the listener fires only once.
                view.removeOnLayoutChangeListener(this)
                pivotX = width * PIVOT_MULTIPLIER
                pivotY = height * PIVOT_MULTIPLIER
            }
        })
    }
    return this
}

/**
 * Unequal axes read as their geometric mean, for example scaleX 2 and scaleY 0.5 gives sqrt(1) =
 * 1; setting always applies the same value to both axes.
 */
var View.scale: Float
    get() = if (scaleX == scaleY) scaleX else sqrt(scaleX * scaleY)
    set(value) {
        scaleX = value
        scaleY = value
    }

fun RecyclerView.addPaddingDecorator(
    amount: Int,
    whatPaddingApply: (RvItemPosition) -> Rect = { Rect(0, 0, 0, amount) },
    whereApply: (RvItemPosition) -> Boolean = { true }
) =
    addItemDecoration(object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        init {
            // A blank 1x1 bitmap stands in for the divider, so the decoration adds spacing only.
            setDrawable(
                BitmapDrawable(
                    context.resources,
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                )
            )
        }

        // The default adds `amount` as bottom padding on every item.
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val rvItemPosition = RvItemPosition(view, parent, state)
            // Items rejected by whereApply get zero offsets.
            if (whereApply(rvItemPosition)) outRect.set(whatPaddingApply(rvItemPosition))
            else outRect.setEmpty()
        }
    })

/**
 * A horizontal linear list is one row, so it reports the item count, or 0 without an adapter; any
 * other layout, including none, counts as one column.
 */
val RecyclerView.columnsCount: Int
    get() = when {
        layoutManager is GridLayoutManager -> (layoutManager as GridLayoutManager).spanCount
        (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL -> adapter?.itemCount ?: 0
        else -> 1
    }

/**
 * Returns this view if it is already a T, else the first matching descendant depth-first, else
 * null.
 */
inline fun <reified T : View> View.obtainView(): T? = this as? T
    ?: (this as? ViewGroup)?.allChildren?.filterIsInstance<T>()?.firstOrNull()

inline fun <reified T : View> View.obtainViews(): List<T> = when {
    this is T -> listOf(this)
    this is ViewGroup -> this.allChildren.filterIsInstance<T>()
    else -> emptyList()
}

fun TextView.useAsLeftDrawable(@DrawableRes drawableResource: Int) {
    // Passing 0 for the other sides clears any drawables there.
    setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0)
}

/**
 * Empty text requests focus and returns whether focus was taken; otherwise focus is cleared and
 * the result is false.
 */
fun EditText.setOrClearFocusIfHasText(): Boolean =
    if (text.isEmpty()) requestFocus() else {
        clearFocus()
        false
    }
