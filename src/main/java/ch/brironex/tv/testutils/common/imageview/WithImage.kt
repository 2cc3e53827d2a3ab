package ch.brironex.tv.testutils.common.imageview

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.test.espresso.matcher.BoundedMatcher
import ch.brironex.tv.testutils.common.arePixelsAndBytesEqual
import org.hamcrest.Description
import org.hamcrest.Matcher

/**
 * Compares the constant state of [ImageView.getDrawable] ([android.graphics.drawable.Drawable.getConstantState])
 * with the one of the drawable [imageId] and returns true when equal
 */
@Deprecated(message = "Android 12 as of now doesn't seem to allow this.",
    replaceWith = ReplaceWith(expression = "withImageComparedByPixelsAndBytes")
)
fun withImage(@DrawableRes imageId: Int): Matcher<View> {
    // BoundedMatcher rejects views that are not ImageViews before matchesSafely runs.
    return object : BoundedMatcher<View, ImageView>(ImageView::class.java) {
        override fun matchesSafely(item: ImageView): Boolean {
            return hasImageWithId(item, imageId)
        }

        override fun describeTo(description: Description) {
            description.appendText("has src with id: $imageId")
        }
    }
}

/**
 * Compares Image by using [ch.brironex.tv.testutils.common.arePixelsAndBytesEqual]
 */
fun withImageComparedByPixelsAndBytes(@DrawableRes imageId: Int): Matcher<View> {
    return object : BoundedMatcher<View, ImageView>(ImageView::class.java) {
        override fun matchesSafely(item: ImageView): Boolean {
            return hasImageWithPixelsMatching(item, imageId)
        }

        override fun describeTo(description: Description) {
            description.appendText("has src with id: $imageId")
        }
    }
}

/** From [ImageView.drawable] gets [android.graphics.drawable.Drawable.getConstantState] and compares it with
 * the constant state of the drawable loaded by [ContextCompat.getDrawable]
 */
private fun hasImageWithId(imageView: ImageView, @DrawableRes id: Int): Boolean {
    // A view with no drawable never matches, and no resource is loaded for it.
    val drawable = imageView.drawable ?: return false
    // Drawables inflated from one resource normally share a constant state, which is what this
    // comparison relies on.
    val expected = drawable.constantState
    // Null when the resource gives no drawable.
    val actual = ContextCompat.getDrawable(imageView.context, id)?.constantState

    return expected == actual
}

/**
 * Compares [ImageView.drawable] with the drawable [id] by pixels and raw Bytes
 */
private fun hasImageWithPixelsMatching(imageView: ImageView, @DrawableRes id: Int): Boolean {
    // A view without a drawable fails the match instead of being compared.
    val expected = imageView.drawable ?: return false
    val actual = ContextCompat.getDrawable(imageView.context, id)
    return arePixelsAndBytesEqual(expected, actual)
}
