package ch.brironex.tv.extension

import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.brironex.tv.common.ui.categoryIdToBackgroundImage
import ch.brironex.tv.presentation.R
import ch.brironex.tv.ui.isLastItemFullyVisible
import ch.brironex.tv.utils.replaceHttp

import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

import kotlin.properties.Delegates

import org.joda.time.DateTime

/**
 * Sets the view's visibility to [View.VISIBLE].
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Sets the view's visibility to [View.GONE].
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * Sets the view's visibility to [View.INVISIBLE].
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.enable() {
    isEnabled = true
}

fun View.disable() {
    isEnabled = false
}

/**
 * Inflate a view from XML resource
 *
 * @param layoutRes ID of the resource to inflate
 * @param attachToRoot Whether to attach the inflated view to the parent or not
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.animateRotateDown() {
    // The rotation is absolute, so a second call on a view already at -180 degrees does not move
    // it.
    animate()
            .rotation(ROTATION_VALUE_DOWN)
            .start()
}

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

fun ScrollView.scrollToView(view: View) {
    smoothScrollTo(0, view.verticalOffsetInParent(this))
}

fun NestedScrollView.scrollToView(view: View) {
    smoothScrollTo(0, view.verticalOffsetInParent(this))
}

fun View.verticalOffsetInParent(parent: ViewGroup): Int {
    // The view must be a descendant of parent, or offsetDescendantRectToMyCoords throws. The
    // result is the view's top edge in the parent's coordinates, so scrolling to it brings that
    // edge to the top.
    return getDrawingBounds()
            .apply { parent.offsetDescendantRectToMyCoords(this@verticalOffsetInParent, this) }
            .top
}

fun View.getDrawingBounds() = Rect().apply { getDrawingRect(this) }

fun View.requireActivity(): AppCompatActivity {
    return getActivity() ?: throw IllegalArgumentException("View is not tied with an Activity: $this")
}

fun View.getActivity(): AppCompatActivity? {
    var context = this.context

    // Walks the chain of wrapped contexts until an AppCompatActivity is found. Returns null when
    // the chain ends at a context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.showToastLong(message: String) {
    toastLong(message, context)
}

fun View.showToastLong(message: Int) {
    toastLong(message, context)
}

fun View.showToastShort(message: Int) {
    toastShort(message, context)
}

fun toastLong(message: String, context: Context) {
    Toast.makeText(context, null, Toast.LENGTH_LONG)
            .apply {
                customizeToast(context, message)
                show()
            }
}

private fun toastLong(message: Int, context: Context) {
    Toast.makeText(context, null, Toast.LENGTH_LONG)
            .apply {
                customizeToast(context, context.resources.getString(message))
                show()
            }
}

fun toastShort(message: Int, context: Context) {
    Toast.makeText(context, null, Toast.LENGTH_SHORT)
            .apply {
                customizeToast(context, context.resources.getString(message))
                show()
            }
}

@Suppress("unused")
fun toastShort(message: String, context: Context) {
    Toast.makeText(context, null, Toast.LENGTH_SHORT)
            .apply {
                customizeToast(context, message)
                show()
            }
}

private fun Toast.customizeToast(context: Context, message: String) {
    val toast = (View.inflate(context, R.layout.layout_toast, null))?.apply {
        findViewById<TextView>(R.id.toast_text)?.text = message
    }
    // Phones stretch the toast across the width, tablets keep it at its own width. The 56 dp
    // offset is converted to pixels, e.g. 112 px at a density of 2.0.
    setGravity(if (context.isTabletDevice()) Gravity.BOTTOM else Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOAST_Y_OFFSET_DIP, context.resources.displayMetrics)
                    .toInt())
    setView(toast)
}


/**
 * Simpler way to receive resources instance in RecyclerView.ViewHolder.
 */
fun RecyclerView.ViewHolder.getResources() = itemView.context.resources!!

/**
 * Allows to watch when the end of the list has been reached.
 *
 * @param onListEndReached returns the time passed from a creation of the calling object in milliseconds.
 */
fun RecyclerView.watchWhenEndOfListReached(onListEndReached: (timeSinceListenerAttachedInMillis: Long) -> Unit) {
    // Remove a previously attached listener, if any.
    val endOfListListenerTag = R.string.end_of_list_listener_tag
    (getTag(endOfListListenerTag) as? RecyclerView.OnScrollListener)?.let { removeOnScrollListener(it) }

    // Fires once, only when the last item goes from not fully visible to fully visible. The flag
    // starts as true, so a list that already shows its last item never reports until it has been
    // scrolled away from the end and back. The listener then removes itself.
    object : RecyclerView.OnScrollListener() {

        val timeInitiated = DateTime.now()
        private var isLastItemFullyVisible: Boolean by Delegates.observable(true) { _, wasLastItemFullyVisible, isLastItemFullyVisible ->
            if (!wasLastItemFullyVisible && isLastItemFullyVisible) {
                removeOnScrollListener(this)
                // Elapsed time since this listener was created, e.g. created at 10 000 ms and
                // reached at 13 500 ms gives 3500.
                val timeSinceInitiatedInMillis = (DateTime.now().millis - timeInitiated.millis)
                onListEndReached(timeSinceInitiatedInMillis)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            isLastItemFullyVisible = this@watchWhenEndOfListReached.isLastItemFullyVisible()
        }

    }.let {
        addOnScrollListener(it)
        // Remember the attached listener so it can be replaced later.
        setTag(endOfListListenerTag, it)
    }
}

/**
 * Use a drawable as a divider for elements in the list.
 */
fun RecyclerView.useDrawableAsDivider(@DrawableRes dividerDrawable: Int) {
    // Only added when the list has no decorations, so repeated calls never stack dividers. A
    // non-linear layout manager falls back to vertical dividers.
    if (itemDecorationCount == 0) {
        ContextCompat.getDrawable(context, dividerDrawable)?.let { divider ->
            val orientation = (layoutManager as? LinearLayoutManager)?.orientation
                    ?: DividerItemDecoration.VERTICAL
            addItemDecoration(DividerItemDecoration(context, orientation).apply { setDrawable(divider) })
        }
    }
}

/**
 * The view must have a ViewGroup parent, or the cast throws.
 */
fun View.detachFromParent() = (parent as ViewGroup).removeView(this)

fun View.moveViewTo(viewGroup: ViewGroup) {
    // Detaching first is required, because addView throws for a child that already has a parent.
    detachFromParent()
    viewGroup.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
}

fun connectBelowInParent(@IdRes actorId: Int, @IdRes targetId: Int, parent: ConstraintLayout, fillVertically: Boolean = false) {
    val constraints = ConstraintSet()
    constraints.clone(parent) // start from the parent's current constraints
    constraints.connect(actorId, ConstraintSet.TOP, targetId, ConstraintSet.BOTTOM)
    constraints.connect(actorId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
    constraints.connect(actorId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
    // Match parents height if told so.
    if (fillVertically) {
        // Tying the bottom to the parent with MATCH_CONSTRAINT height fills the space from the
        // target's bottom down to the parent's bottom.
        constraints.connect(actorId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraints.constrainHeight(actorId, ConstraintSet.MATCH_CONSTRAINT)
    } else {
        constraints.constrainHeight(actorId, ConstraintSet.WRAP_CONTENT)
    }
    constraints.connect(actorId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    constraints.connect(actorId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
    // Width MATCH_CONSTRAINT between the parent's start and end stretches the view to the full
    // width of the parent.
    constraints.constrainWidth(actorId, ConstraintSet.MATCH_CONSTRAINT)
    constraints.applyTo(parent)
}

/**
 * Lets the channels collections list wrap its content when its last item is fully visible and take the remaining
 * vertical space otherwise.
 */
fun RecyclerView.wrapVerticallyIfNeeded() {
    val recyclerView = this
    val linearLayoutManager = layoutManager as LinearLayoutManager
    // The list may not have been laid out yet.
    if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
        val params = findViewById<RecyclerView>(R.id.channels_collections_list)
                .layoutParams as LinearLayout.LayoutParams
        if (linearLayoutManager.isLastItemFullyVisible()) {
            // There is no need to let the ChannelCollectionsList consume whole vertical space if it is not scrolling.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.weight = 0.0f
        } else {
            // Zero height with weight 1 makes the LinearLayout give the list all remaining
            // vertical space.
            params.height = 0
            params.weight = 1.0f
        }
        findViewById<RecyclerView>(R.id.channels_collections_list).requestLayout()
    } else {
        // Not laid out yet, so the decision waits for the next layout pass. The listener removes
        // itself first, so it runs only once.
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                val params = this@wrapVerticallyIfNeeded.findViewById<RecyclerView>(R.id.channels_collections_list)
                        .layoutParams as LinearLayout.LayoutParams
                if (linearLayoutManager.isLastItemFullyVisible()) {
                    // There is no need to let the ChannelCollectionsList consume whole vertical space if it is not scrolling.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.weight = 0.0f
                } else {
                    params.height = 0
                    params.weight = 1.0f
                }
            }
        })
    }
}

/**
 * Hides the view while the layout transition of its parent is temporarily disabled.
 */
fun View.hideWithoutAnimatingParent() {
    performOutsideLayoutTransitions { it.hide() }
}

private fun View.performOutsideLayoutTransitions(action: (view: View) -> Unit) {
    // Disable the parent's layout transition while running the action and restore it afterwards.
    val viewGroup = parent as? ViewGroup
    // The original transition is put back after the action, so only this change skips the parent's
    // animation.
    val originalLayoutTransition = viewGroup?.layoutTransition
    viewGroup?.layoutTransition = null
    action(this)
    viewGroup?.layoutTransition = originalLayoutTransition
}

fun ImageView.loadImage(posterUrl: String?, categoryId: String?, vararg transformations: Transformation) {
    // A null posterUrl loads nothing, and the category background serves as both placeholder and
    // error image.
    val poster = posterUrl?.let { "${it.replaceHttp()}?mode=box&w=${context.resources!!.getInteger(R.integer.poster_size)}" }
    Picasso.get()
            .load(poster)
            .networkPolicy(NetworkPolicy.NO_STORE)
            .placeholder(categoryIdToBackgroundImage(categoryId))
            .error(categoryIdToBackgroundImage(categoryId))
            .apply { transformations.forEach { transform(it) } }
            .into(this)
}

fun ImageView.loadWithPicasso(url: String?, transformations: Array<Transformation>, width: Int? = null) {
    val shouldHideImageView = url.isNullOrBlank()
    // A null or blank url loads nothing and hides the view. Otherwise the view is shown.
    if (!url.isNullOrBlank()) {
        // If no desired width was specified, load the image using one pre-defined in resources.
        val requestedWidth = width ?: context.resources.getInteger(R.integer.poster_size)
        // The box mode is requested at the given width, or at the poster_size resource when no
        // width is given. NO_STORE keeps the response out of Picasso's disk cache.
        Picasso.get().load("${url.replaceHttp()}?mode=box&w=$requestedWidth")
                .networkPolicy(NetworkPolicy.NO_STORE)
                .apply {
                    transformations.forEach { transform(it) }
                }
                .into(this)
    }
    visibility = if (shouldHideImageView) View.GONE else View.VISIBLE
}

/**
 * Apply default layout and it's attributes to a swipe refresh layout.
 */
fun SwipeRefreshLayout.applyLayout(onRefresh: () -> Unit) {
    isRefreshing = false
    setOnRefreshListener {
        // The spinner is cleared before onRefresh runs, so callers never have to reset it
        // themselves.
        isRefreshing = false
        onRefresh()
    }
    setColorSchemeResources(R.color.colorAccent)
    setProgressBackgroundColorSchemeResource(R.color.mtrl_btn_transparent_bg_color)
}

/**
 * Animates a background clipping level of a button with a given step duration
 * ensuring there is no other animation running.
 */
fun Button.animateBackgroundClippingLevel(target: Float, stepDuration: Long = 500L) {
    // Does nothing when the background has no ClipDrawable. Otherwise the animator stored in the
    // tag is cancelled first, so two animations never write the level at once, and the new one is
    // stored for the next call.
    getBackgroundClippingLevel()
            ?.let { currentGridPercentage ->
                (getTag(R.integer.background_clipping_animation_tag) as? ValueAnimator)?.cancel()
                ValueAnimator.ofFloat(currentGridPercentage, target)
                        .apply {
                            addUpdateListener { animator -> setBackgroundClippingLevel(animator.animatedValue as Float) }
                            interpolator = LinearOutSlowInInterpolator()
                            duration = stepDuration
                            setTag(R.integer.background_clipping_animation_tag, this)
                        }
                        .start()
            }
}

/**
 * @see animateBackgroundClippingLevel
 */
fun Button.animateBackgroundClippingLevelSlowly(target: Float) {
    animateBackgroundClippingLevel(target, 2000L)
}

/**
 * @see animateBackgroundClippingLevel
 */
fun Button.animateBackgroundClippingLevelQuickly(target: Float) {
    animateBackgroundClippingLevel(target, 300L)
}

/**
 * Retrieves a clip drawable associated with a view, caching it in the view's tag.
 */
fun View.getBackgroundClipDrawable(): ClipDrawable? {
    // The first ClipDrawable found among the background's layers is cached in this tag, so later
    // calls skip the layer scan. Returns null when the background is not a LayerDrawable or has no
    // ClipDrawable layer, and nothing is cached then.
    val tag = R.integer.clipping_layer_tag
    return when (val drawable = getTag(tag)) {
        null -> {
            (background as? LayerDrawable)?.let { layer ->
                (0 until layer.numberOfLayers).map {
                    layer.getDrawable(it)
                }
            }?.filterIsInstance<ClipDrawable>()
                    ?.firstOrNull()?.also {
                        setTag(tag, it)
                    }
        }
        else -> drawable as? ClipDrawable
    }
}

/**
 * Retrieves the current clipping level of the background as a fraction between 0 and 1.
 */
fun Button.getBackgroundClippingLevel(): Float? {
    // Drawable levels run from 0 to 10 000, so a level of 2500 reads as 0.25.
    return getBackgroundClipDrawable()?.let { clipDrawable ->
        clipDrawable.level / 10_000f
    }
}

fun Button.setBackgroundClippingLevel(value: Float?) {
    value?.let {
        getBackgroundClipDrawable()?.let { clipDrawable ->
            clipDrawable.level = (value * 10_000).toInt()
        }
    }
}

const val ROTATION_VALUE_DOWN = -180f

const val TOAST_Y_OFFSET_DIP = 56f
