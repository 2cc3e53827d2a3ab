/*
 * Paints solid colors by giving a Paint a 1x1 bitmap shader, repeated in both directions, that
 * holds the requested color. Shaders are created lazily, one per color int, and kept in a map that
 * is never cleared, so later calls with the same color reuse the cached shader.
 */
package se.melravel.tvepg.epg

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.util.Log

class EPGColorPalette {
    private val hashMap = HashMap<Int, Shader>()

    fun setColor(paint: Paint, color: Int) {
        val shader = getShader(color)
        // A bitmap shader still uses the paint's alpha, so opaque white leaves the shader's pixel
        // color unchanged.
        paint.color = Color.WHITE
        paint.shader = shader
    }

    private fun getShader(color: Int): Shader {
        return hashMap.getOrPut(color) {
            val texture = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
                setPixel(0, 0, color)
            }
            val shader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            Log.d(TAG, "Creating shader for [$color] = $shader")
            shader
        }
    }

    companion object {
        private const val TAG = "EpgColorPalette"
    }
}
