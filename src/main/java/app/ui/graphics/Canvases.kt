package app.ui.graphics

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.nativeCanvas

/** Clips a ui-graphics canvas. */
object DrawCanvas {
    /** Restricts further drawing on [canvas] to [rect]. */
    fun clipRect(canvas: Canvas, rect: Rect) {
        canvas.clipRect(rect)
    }
}

/** Reaches the Android canvas under a ui-graphics one. */
object NativeCanvases {
    fun unwrap(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** The shadow drawn when a style names none. */
object ShadowSpec {
    val DEFAULT: Shadow = Shadow.None
}
