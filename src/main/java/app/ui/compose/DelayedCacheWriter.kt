package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import kotlinx.coroutines.CoroutineScope

class DelayedCacheWriter(
    private val cache: Animatable<Any?, AnimationVector>,
    private val target: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as a launch block; the passed scope is not used.
        cache.animateTo(target, OffsetAnimationDefaults.animationSpec)
    }
}
