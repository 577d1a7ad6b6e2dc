package A0

import androidx.navigation.NavBackStackEntry
import app.reorder.ScrollAnimationJob
import app.render.NavTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The frame callback of a NavHost's settle animation: each animated value is sought on [store]
 * toward [target] (ScrollAnimationJob) in [scope]. [variant] 2 is the only kind.
 */
class SettleFrameCallback(
    private val scope: CoroutineScope,
    private val store: NavTransitionState,
    private val target: Any?,
    @Suppress("unused") private val variant: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        scope.launch { ScrollAnimationJob(value, store, target as NavBackStackEntry).run() }
    }
}
