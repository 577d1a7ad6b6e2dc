package q

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

/** Animation-core's animation builders. */
object d_2 {
    /** A tween of [duration] ms after [delay] ms, with [easing] (fast-out-slow-in when null); [mask] marks the defaults. */
    @Suppress("UNUSED_PARAMETER")
    fun l(duration: Int, delay: Int, easing: Easing?, mask: Int): TweenSpec<Float> =
        tween(duration, delay, easing ?: FastOutSlowInEasing)

    /** Animates from [initial] to [target] with [spec], handing each frame's value and velocity to [block]. */
    suspend fun b(initial: Float, target: Float, velocity: Float, spec: AnimationSpec<Float>, block: (Float, Float) -> Unit) {
        animate(initial, target, velocity, spec, block)
    }
}
