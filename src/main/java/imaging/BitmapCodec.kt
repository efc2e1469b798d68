/*
 * Turns a bitmap into a single Base64 string of JPEG bytes at quality 90.
 */
package imaging

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapCodec {
    private const val JPEG_QUALITY = 90

    /** The picture scaled down to fit [size] (keeping its shape), as Base64 JPEG text. */
    fun encode(bitmap: Bitmap, size: ImageSize): String {
        // The scale is capped at 1, so small pictures are never enlarged; a 2000x1000 bitmap
        // fitted to 500x500 gives min(1, 0.25, 0.5) = 0.25, which is 500x250.
        val scale = minOf(1f, size.width.toFloat() / bitmap.width, size.height.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        } else {
            bitmap
        }
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
