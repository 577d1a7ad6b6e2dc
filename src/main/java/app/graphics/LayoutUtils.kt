package app.graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toAndroidRect

object LayoutUtils {
    /** The rectangle in whole Android pixels. */
    fun toAndroidRect(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}
