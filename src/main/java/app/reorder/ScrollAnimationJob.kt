package app.reorder

import androidx.navigation.NavBackStackEntry
import app.render.AnimationRunner
import app.render.SnapToTarget
import app.render.NavTransitionState
import app.render.RunningTransition

class ScrollAnimationJob(
    val offset: Float,
    val store: NavTransitionState,
    val target: NavBackStackEntry,
) {
    suspend fun run() {
        // A positive offset applies to the current target entry, and a negative offset does nothing.
        if (this.offset > 0.0f) {
            this.store.seekTo(this.offset, this.store.targetEntry.value)
        }
        // At exactly zero, the animation is launched only when the current or target entry differs
        // from target.
        if (this.offset == 0.0f) {
            val anim: RunningTransition? = this.store.transition
            if (anim != null && (
                    this.store.currentEntry.value != this.target || this.store.targetEntry.value != this.target
                )
            ) {
                val block = SnapToTarget(this.store, this.target, anim, null)
                AnimationRunner.runExclusive(this.store.mutex, block)
            }
        }
    }
}
