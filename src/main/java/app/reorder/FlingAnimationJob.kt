/*
 * Settles a transition toward a target entry. When the target is not current, it runs
 * AnimateToTarget exclusively under the store's mutex; otherwise it animates the seek fraction
 * back to zero.
 */
package app.reorder

import androidx.navigation.NavBackStackEntry
import A0.SettleFrameCallback
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import app.render.AnimationRunner
import app.render.AnimateToTarget
import app.render.NavTransitionState
import app.render.RunningTransition
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.CoroutineScope

class FlingAnimationJob(
    val store: NavTransitionState,
    val target: NavBackStackEntry,
    val animation: RunningTransition,
) {
    suspend fun run(scope: CoroutineScope) {
        if (this.store.currentEntry.value != this.target) {
            val storeAnimation: RunningTransition? = this.store.transition
            // With no running transition the job does nothing.
            if (storeAnimation != null) {
                val block = AnimateToTarget(null, this.target, null, this.store, storeAnimation)
                AnimationRunner.runExclusive(this.store.mutex, block)
            }
        } else {
            val durationMs = this.animation.totalDurationNanos.value / 1000000
            val fraction = this.store.seekFraction
            val dv = fraction.floatValue

            // The duration scales with the remaining fraction: 300 ms total at fraction 0.4 gives
            // a 120 ms tween, and fraction 0 gives 0 ms.
            val spec: TweenSpec<Float> = tween((fraction.floatValue * durationMs).toInt())

            val block = SettleFrameCallback(scope, this.store, this.target, 2)
            animate(dv, 0.0f, 0.0f, spec, block)
        }
    }
}
