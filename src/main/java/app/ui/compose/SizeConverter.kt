package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import app.render.Vector2
import app.render.first
import app.render.second
import app.text.LayoutResult

object MiurDefaults {

    /**
     * An unspecified offset maps to the shared unspecified vector instead of copying its
     * coordinates.
     */
    val OFFSET_TO_VECTOR =
        { offset: Offset ->
            if (offset.isSpecified) {
                Vector2(offset.x, offset.y)
            } else OffsetAnimationDefaults.unspecifiedVector
        }

    val VECTOR_TO_OFFSET =
        { vector: Vector2 ->
            Offset(vector.first, vector.second)
        }

    val NO_OP_CALLBACK = { _: LayoutResult -> }
}
