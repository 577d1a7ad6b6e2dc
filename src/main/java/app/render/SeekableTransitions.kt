package app.render

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf

/**
 * A NavHost's seekable transition between back stack entries (animation-core's
 * SeekableTransitionState) under the names its jobs read: [currentEntry] the current entry,
 * [targetEntry] the target entry, [transition] the transition once it runs, [mutex] the mutex its
 * animations take turns on, [seekFraction] the fraction sought so far, and [seekTo] seeking.
 */
class NavTransitionState(private val state: SeekableTransitionState<Any?>) {
    val currentEntry: State<Any?> = derivedStateOf { state.currentState }

    val targetEntry: State<Any?> = derivedStateOf { state.targetState }

    /** The transition running on this state, set once the content composes it. */
    var transition: RunningTransition? = null

    val mutex: MutatorMutex = MutatorMutex()

    private val fraction = mutableFloatStateOf(0f)

    val seekFraction: FloatState
        get() = fraction

    /** Seeks the transition to [value] (0 to 1) of the way toward [target]. */
    suspend fun seekTo(value: Float, target: Any?) {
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

/** A running transition (animation-core's Transition): [totalDurationNanos] is its whole duration. */
class RunningTransition(private val transition: Transition<*>) {
    val totalDurationNanos: State<Long> = derivedStateOf { transition.totalDurationNanos }
}

/** Runs animation blocks one at a time. */
object AnimationRunner {
    /** Runs [block] holding [mutex], cancelling a block that held it. */
    suspend fun runExclusive(mutex: MutatorMutex, block: suspend () -> Unit) {
        mutex.mutate { block() }
    }
}

/**
 * Finishes a transition: animates [store] to [target]. The other arguments are the compiled
 * lambda's captured values that the animation does not need.
 */
class AnimateToTarget(
    @Suppress("unused") private val first: Any?,
    private val target: Any?,
    @Suppress("unused") private val third: Any?,
    private val store: NavTransitionState,
    @Suppress("unused") private val transition: RunningTransition,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.animateTo(target)
    }
}

/** Ends a transition at once: snaps [store] to [target]. */
class SnapToTarget(
    private val store: NavTransitionState,
    private val target: Any?,
    @Suppress("unused") private val transition: RunningTransition,
    @Suppress("unused") private val completion: Any?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.snapTo(target)
    }
}
