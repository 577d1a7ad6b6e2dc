package app.ui.compose

import androidx.compose.ui.geometry.Offset
import app.render.AnimationScope
import kotlinx.coroutines.CoroutineScope

class DelayedCacheWriter(
    private val cache: AnimationScope,
    private val target: Offset
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as a launch block; the passed scope is not used.
        cache.animateTo(target, OffsetAnimationDefaults.animationSpec)
    }
}
