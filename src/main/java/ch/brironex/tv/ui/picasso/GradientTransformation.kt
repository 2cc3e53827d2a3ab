/*
 * Fades a bitmap in from its left edge for Picasso: it copies the source into a new ARGB bitmap,
 * then paints a transparent-to-black horizontal gradient over the copy with DST_IN, so only the
 * gradient's alpha is applied to the copied pixels. The source is recycled, and the shared
 * INSTANCE always reports the same key.
 */
package ch.brironex.tv.ui.picasso

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import com.squareup.picasso.Transformation

class GradientTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawBitmap(source, 0f, 0f, null)
        val paint = Paint()
        // DST_IN keeps the pixels already drawn and scales their alpha by the paint's alpha,
        // ignoring the paint's colour.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        // Alpha rises from 0 at x = 0 to full at 80% of the width; CLAMP keeps the last 20% fully
        // opaque.
        val positions = floatArrayOf(LINEAR_GRADIENT_START_POSITION, LINEAR_GRADIENT_LAST_POSITION)
        val colors = intArrayOf(Color.TRANSPARENT, Color.BLACK)
        paint.shader =
            LinearGradient(0f, 0f, width.toFloat(), 0f, colors, positions, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        source.recycle()
        return output
    }

    override fun key(): String {
        return KEY
    }

    companion object {
        private const val KEY = "mask_gradient"
        private const val LINEAR_GRADIENT_START_POSITION = 0F
        private const val LINEAR_GRADIENT_LAST_POSITION = 0.8F
        val INSTANCE = GradientTransformation()
    }
}
