/*
 * A change-list operation without arguments: it tells the applier's current node, as a
 * ComposeNodeLifecycleCallback, that it is being reused.
 */
package P

import O.SlotWriter
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback

object ReuseCurrentNode : ChangeListOperation() {
    override fun B3.OperationArgs.execute(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: O.RememberManager,
    ) {
        (applier.current as ComposeNodeLifecycleCallback).onReuse()
    }
}
