/*
 * Holds shared converters between Offset and AnimationVector2D for offset animations, plus a no-op
 * text-layout callback.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.text.TextLayoutResult

object MiurDefaults {

    val OFFSET_TO_VECTOR =
        { offset: Offset ->
            if (offset.isSpecified) {
                // Specified offsets map component-wise, so (3, 4) becomes vector (3, 4) and
                // converts back to Offset(3, 4).
                AnimationVector2D(offset.x, offset.y)
            } else OffsetAnimationDefaults.unspecifiedVector
        }

    val VECTOR_TO_OFFSET =
        { vector: AnimationVector2D ->
            Offset(vector.v1, vector.v2)
        }

    val NO_OP_CALLBACK = { _: TextLayoutResult -> }
}
