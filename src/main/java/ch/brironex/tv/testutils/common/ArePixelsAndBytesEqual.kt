package ch.brironex.tv.testutils.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import java.nio.ByteBuffer

/**
 * Draws both drawables into bitmaps and compares them pixel by pixel and then byte by byte. A null
 * [actual] never matches.
 */
fun arePixelsAndBytesEqual(expected: Drawable, actual: Drawable?): Boolean {
    actual ?: return false
    val expectedBitmap = expected.toBitmap()
    val actualBitmap = actual.toBitmap()
    return expectedBitmap.sameAs(actualBitmap) && expectedBitmap.bytes().contentEquals(actualBitmap.bytes())
}

private fun Bitmap.bytes(): ByteArray =
    ByteBuffer.allocate(byteCount).also { copyPixelsToBuffer(it) }.array()
