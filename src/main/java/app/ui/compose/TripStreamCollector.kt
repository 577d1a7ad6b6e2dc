/*
 * Feeds changes of an Offset state into the Animatable through MultiplexCollector kind 0. Vertical
 * jumps animate in the given scope, and other changes snap.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import kotlinx.coroutines.CoroutineScope

class TripStreamCollector(
    private val mapState: State<Offset>,
    private val repository: Animatable<Any?, AnimationVector>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        // snapshotFlow emits the current value first and then emits only when a read value differs
        // from the previous one.
        val mappedFlow =
            snapshotFlow { mapState.value }

        // collect suspends for as long as the caller's coroutine stays active. The scope is passed
        // along so that animations launch within it.
        mappedFlow.collect(
            MultiplexCollector(
                repository,
                0,
                scope
            )
        )
    }
}
