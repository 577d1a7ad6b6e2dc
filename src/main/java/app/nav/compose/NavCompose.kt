package app.nav.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry
import app.saveable.RegistryEntry
import app.saveable.StateRegistryHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.transition.SwipeStateHolder

/**
 * What an effect undoes when it leaves the composition. Variant 0 drops a dialog's back stack
 * entry from the dialogs shown by its host; variant 1 ends a key's live state registry, saving its
 * state; variant 2 drops an AnimatedContent state from the visible ones and forgets its size.
 */
class DisposeAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) : DisposableEffectResult {

    /** Variant 2: [state] leaves [visible], and [holder] forgets its target size. */
    constructor(visible: SnapshotStateList<Any?>, state: Any?, holder: SwipeStateHolder) : this(visible, state, holder, 2)

    override fun dispose() {
        when (variant) {
            0 -> (third as SnapshotStateList<Any?>).remove(second as NavBackStackEntry)
            1 -> {
                val registry = second as StateRegistryHolder
                registry.registries.remove(third)
                (first as RegistryEntry).saveTo(registry.savedStates)
            }
            else -> {
                (first as SnapshotStateList<Any?>).remove(second)
                (third as SwipeStateHolder).targetSizeMap.remove(second)
            }
        }
    }
}
