package app.ui.geometry

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import java.io.ByteArrayOutputStream

object UiUtils {
    /** The position ([x], [y]). */
    fun offset(x: Float, y: Float): Offset = Offset(x, y)

    /**
     * The image at [uri] as JPEG bytes, the form the photo upload sends: a JPEG file is passed on
     * as it is, any other image the platform can decode is encoded as JPEG. Null when nothing can
     * be read or decoded there.
     */
    fun readBytes(context: Context, uri: Uri): ByteArray? {
        val bytes = try {
            context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        } ?: return null
        // A JPEG stream starts with the SOI marker FF D8.
        if (bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()) return bytes
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val out = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) return null
        return out.toByteArray()
    }

    private const val JPEG_QUALITY = 85
}
