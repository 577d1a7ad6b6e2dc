/*
 * Animates the given Animatable to one fixed offset using the shared OffsetAnimationDefaults spec,
 * as a suspend block suitable for `launch`.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import kotlinx.coroutines.CoroutineScope

class AnimateToOffset(
    private val animatable: Animatable<Any?, AnimationVector>,
    private val target: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // animateTo cancels any animation already running on the same Animatable, so the newest
        // launched target wins.
        animatable.animateTo(target, OffsetAnimationDefaults.animationSpec)
    }
}
