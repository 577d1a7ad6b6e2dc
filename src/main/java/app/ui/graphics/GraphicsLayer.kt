package app.ui.graphics

import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.setAlpha(value: Float) {
    alpha = value
}

fun GraphicsLayerScope.setScaleX(value: Float) {
    scaleX = value
}

fun GraphicsLayerScope.setScaleY(value: Float) {
    scaleY = value
}

/** Sets the pivot of scaling and rotation from its packed form (see [packed]). */
fun GraphicsLayerScope.setTransformOrigin(packed: Long) {
    transformOrigin = pivotFromPacked(packed)
}

/** The pivot packed in one Long: the x fraction's float bits high, the y fraction's low. */
val TransformOrigin.packed: Long
    get() = (pivotFractionX.toRawBits().toLong() shl 32) or (pivotFractionY.toRawBits().toLong() and 0xffffffffL)

/** The pivot from its packed form (see [packed]). */
fun pivotFromPacked(packed: Long): TransformOrigin =
    TransformOrigin(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

/** The packed centre pivot, used when no pivot is given. */
val TransformOrigin.Companion.DEFAULT: Long
    get() = Center.packed
