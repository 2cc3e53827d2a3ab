// Stands in for the image and ad-creative hosts: channel logos, posters and ad pictures as plain PNG blocks, ad clips as short HLS streams.
package ch.brironex.tv.localbackend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.time.Instant
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal class StaticHandler : Handler {

    override fun handle(request: Request): Reply {
        request.match("GET", "logos|posters|ads", "*")?.let { (name) ->
            if (name.endsWith(".png")) {
                val (width, height) = SIZES.getValue(request.path[0])
                // Any name ending in .png gives a one-colour picture, its colour taken from the
                // name's hash and its size fixed by folder, whereas the real image hosts serve the
                // actual logo, poster or ad picture.
                return Reply(200, png(width, height, name.hashCode() and 0xFFFFFF), "image/png")
            }
            if (request.path[0] == "ads" && name.endsWith(".m3u8")) {
                return hlsVod(Instant.EPOCH, Instant.EPOCH.plusSeconds(AD_SECONDS))
            }
            if (request.path[0] == "ads" && name.endsWith(".ts")) return tsSegment(name)
        }
        throw noRoute(request)
    }

    /** A PNG of one colour. */
    private fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { out ->
            repeat(height) {
                out.write(0)
                repeat(width) { out.write(rgb shr 16); out.write(rgb shr 8); out.write(rgb) }
            }
        }
        val header = ByteArrayOutputStream().also {
            DataOutputStream(it).run { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }
        val file = ByteArrayOutputStream()
        DataOutputStream(file).run {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            listOf("IHDR" to header.toByteArray(), "IDAT" to pixels.toByteArray(), "IEND" to ByteArray(0)).forEach { (type, chunk) ->
                val typed = type.toByteArray() + chunk
                writeInt(chunk.size)
                write(typed)
                writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
        }
        return file.toByteArray()
    }

    companion object {
        private const val AD_SECONDS = 18L
        private val SIZES = mapOf("logos" to (160 to 90), "posters" to (200 to 300), "ads" to (640 to 360))
    }
}
