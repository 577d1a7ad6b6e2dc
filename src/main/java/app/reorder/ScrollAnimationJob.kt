package app.reorder

import androidx.navigation.NavBackStackEntry
import app.render.O_2
import app.render.Y_2
import app.render.b0_2
import app.render.s0_2

class ScrollAnimationJob(
    val offset: Float,
    val store: b0_2,
    val target: NavBackStackEntry,
) {
    suspend fun run() {
        // A positive offset applies to the current w entry, and a negative offset does nothing.
        if (this.offset > 0.0f) {
            this.store.g1(this.offset, this.store.w.value)
        }
        // At exactly zero, the animation is launched only when x or w differs from target.
        if (this.offset == 0.0f) {
            val anim: s0_2? = this.store.z
            if (anim != null && (
                    this.store.x.value != this.target || this.store.w.value != this.target
                )
            ) {
                val block = Y_2(this.store, this.target, anim, null)
                O_2.a(this.store.F, block)
            }
        }
    }
}
