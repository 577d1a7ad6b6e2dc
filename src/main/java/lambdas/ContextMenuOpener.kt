package lambdas

import common.PointerEvent
import contextmenu.ContextMenuState
import contextmenu.ContextMenuStatus

/**
 * A pointer-event callback on a captured [target]; [kind] 28, the only kind, opens the context
 * menu of the target ContextMenuState where the pointer went down.
 */
class ContextMenuOpener(private val kind: Int, private val target: Any) : (PointerEvent) -> Unit {
    override fun invoke(event: PointerEvent) {
        when (kind) {
            else -> (target as ContextMenuState).status.value = ContextMenuStatus.Open(event.position)
        }
    }
}
