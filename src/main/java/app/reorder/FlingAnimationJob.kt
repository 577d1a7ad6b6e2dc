package app.reorder

import A0.h0_2
import app.render.AnimationRunner
import app.render.AnimateToTarget
import app.render.NavTransitionState
import app.render.RunningTransition
import O.f
import androidx.compose.animation.core.TweenSpec

class FlingAnimationJob(
    val store: NavTransitionState,
    val target: V1.h,
    val animation: RunningTransition,
) {
    suspend fun run(scope: j6.z_2) {
        if (this.store.currentEntry.value != this.target) {
            val storeAnimation: RunningTransition? = this.store.transition
            if (storeAnimation != null) {
                val block = AnimateToTarget(null, this.target, null, this.store, storeAnimation)
                AnimationRunner.runExclusive(this.store.mutex, block)
            }
        } else {
            // Dividing by 1,000,000 gives durationMs, so 300,000,000 becomes 300.
            val durationMs = this.animation.totalDurationNanos.value / 1000000
            val fraction = this.store.seekFraction
            val dv = fraction.f()

            // The duration scales with the current fraction, so 0.5 of 300 gives 150.
            val spec: TweenSpec<Float> = q.d_2.l((fraction.f() * durationMs).toInt(), 0, null, 6)

            val block = h0_2(scope, this.store, this.target, 2)
            q.d_2.b(dv, 0.0f, 0.0f, spec, block)
        }
    }
}
