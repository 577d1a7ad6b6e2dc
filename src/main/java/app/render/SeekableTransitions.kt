package app.render

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf

/**
 * A NavHost's seekable transition between back stack entries (animation-core's
 * SeekableTransitionState) under the names its jobs read: [x] the current entry, [w] the target
 * entry, [z] the transition once it runs, [F] the mutex its animations take turns on, [C] the
 * fraction sought so far, and [g1] seeking.
 */
class b0_2(private val state: SeekableTransitionState<Any?>) {
    val x: State<Any?> = derivedStateOf { state.currentState }

    val w: State<Any?> = derivedStateOf { state.targetState }

    /** The transition running on this state, set once the content composes it. */
    var z: s0_2? = null

    val F: MutatorMutex = MutatorMutex()

    private val fraction = mutableFloatStateOf(0f)

    val C: FloatState
        get() = fraction

    /** Seeks the transition to [value] (0 to 1) of the way toward [target]. */
    suspend fun g1(value: Float, target: Any?) {
        fraction.floatValue = value
        state.seekTo(value, target)
    }

    /** Animates the rest of the way to [target]. */
    suspend fun animateTo(target: Any?) {
        state.animateTo(target)
        fraction.floatValue = 0f
    }

    /** Jumps to [target] without animating. */
    suspend fun snapTo(target: Any?) {
        state.snapTo(target)
        fraction.floatValue = 0f
    }
}

/** A running transition (animation-core's Transition): [m] is its whole duration in nanoseconds. */
class s0_2(private val transition: Transition<*>) {
    val m: State<Long> = derivedStateOf { transition.totalDurationNanos }
}

/** A tween of Float values (animation-core's TweenSpec). */
typealias y0_2 = TweenSpec<Float>

/** Runs animation blocks one at a time. */
object O_2 {
    /** Runs [block] holding [mutex], cancelling a block that held it. */
    suspend fun a(mutex: MutatorMutex, block: suspend () -> Unit) {
        mutex.mutate { block() }
    }
}

/**
 * Finishes a transition: animates [store] to [target]. The other arguments are the compiled
 * lambda's captured values that the animation does not need.
 */
class T_2(
    @Suppress("unused") private val first: Any?,
    private val target: Any?,
    @Suppress("unused") private val third: Any?,
    private val store: b0_2,
    @Suppress("unused") private val transition: s0_2,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.animateTo(target)
    }
}

/** Ends a transition at once: snaps [store] to [target]. */
class Y_2(
    private val store: b0_2,
    private val target: Any?,
    @Suppress("unused") private val transition: s0_2,
    @Suppress("unused") private val completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.snapTo(target)
    }
}
