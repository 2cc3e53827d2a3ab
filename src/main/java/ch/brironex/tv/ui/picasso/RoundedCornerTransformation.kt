/*
 * Rounds the corners of a bitmap for Picasso, scaling the radius from the target ImageView's
 * on-screen size to the bitmap's pixel size. It builds the four corner regions as a full rectangle
 * minus a rounded rectangle, clips them out, and draws the source so those corners stay
 * transparent. The source is recycled after drawing.
 */
package ch.brironex.tv.ui.picasso

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.ImageView

import com.squareup.picasso.Transformation

class RoundedCornerTransformation(private val target: ImageView, private val radiusSizePx: Int) :
    Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val w = source.width
        val h = source.height
        // Compares the source's shorter side with the view's matching side, e.g. a 400x300 source
        // in a 200x150 view gives 300 / 150 = 2, so a 10 px radius becomes 20 px in the bitmap.
        val ratio = if (source.width < source.height) {
            source.width.toFloat() / targetWidth.toFloat()
        } else {
            source.height.toFloat() / targetHeight.toFloat()
        }
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val frame = Path()
        frame.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        val roundFrame = Path()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        roundFrame.addRoundRect(rect, radiusSizePx * ratio, radiusSizePx * ratio, Path.Direction.CW)
        // Subtracting the rounded rectangle from the full rectangle leaves only the four corner
        // wedges.
        frame.op(roundFrame, Path.Op.DIFFERENCE)
        canvas.clipOutPath(frame)
        canvas.drawBitmap(source, 0f, 0f, paint)
        source.recycle()
        return output
    }

    override fun key(): String {
        return KEY
    }

    /**
     * The view's size is read when transform runs, so it reflects the current layout.
     */
    private val targetWidth: Int
        get() = target.width

    private val targetHeight: Int
        get() = target.height

    companion object {
        private const val KEY = "rounded_corners"
    }
}
