package app.reorder

import androidx.navigation.NavBackStackEntry
import A0.SettleFrameCallback
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import app.render.O_2
import app.render.T_2
import app.render.b0_2
import app.render.s0_2
import app.render.y0_2
import kotlinx.coroutines.CoroutineScope

class FlingAnimationJob(
    val store: b0_2,
    val target: NavBackStackEntry,
    val animation: s0_2,
) {
    suspend fun run(scope: CoroutineScope) {
        if (this.store.x.value != this.target) {
            val storeAnimation: s0_2? = this.store.z
            if (storeAnimation != null) {
                val block = T_2(null, this.target, null, this.store, storeAnimation)
                O_2.a(this.store.F, block)
            }
        } else {
            // Dividing by 1,000,000 gives durationMs, so 300,000,000 becomes 300.
            val durationMs = (this.animation.m.value as kotlin.Number).toLong() / 1000000
            val fraction = this.store.C
            val dv = fraction.floatValue

            // The duration scales with the current fraction, so 0.5 of 300 gives 150.
            val spec: y0_2 = tween((fraction.floatValue * durationMs).toInt())

            val block = SettleFrameCallback(scope, this.store, this.target, 2)
            animate(dv, 0.0f, 0.0f, spec, block)
        }
    }
}
