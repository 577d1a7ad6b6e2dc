/*
 * An AnimationSpec that repeats a duration-based spec forever. vectorize converts the wrapped spec
 * with the given converter and wraps the result in VectorizedInfiniteRepeatableSpec, together with
 * the repeat mode and start offset. equals and hashCode compare all three fields, so instances
 * built from equal parts are interchangeable as keys.
 */
package app.render

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedInfiniteRepeatableSpec

class TransformKey<T>(
    private val decoder: DurationBasedAnimationSpec<T>,
    private val size: RepeatMode,
    private val timeoutMs: StartOffset
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> {
        val d = decoder.vectorize(converter)
        return VectorizedInfiniteRepeatableSpec(d, size, timeoutMs)
    }

    override fun equals(other: Any?): Boolean =
        other is TransformKey<*> &&
            other.decoder == decoder &&
            other.size == size &&
            other.timeoutMs == timeoutMs

    /**
     * Folds the three hashes with multiplier 31 in the same fields equals compares, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * decoder.hashCode() + size.hashCode()) + timeoutMs.hashCode()
}
