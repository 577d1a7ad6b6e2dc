/*
 * Base of change-list operations: each carries its int and object argument counts and runs execute
 * against the applier, slot writer and remember manager.
 */
package P

import O.SlotWriter
import androidx.compose.runtime.Applier

abstract class ChangeListOperation(
    val intCount: Int = 0,
    val objectCount: Int = 0,
) {
    abstract fun B3.OperationArgs.execute(
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: O.RememberManager,
    )

    /**
     * Default labels, e.g. intParamName(2) returns "IntParameter(2)".
     */
    open fun intParamName(index: Int): String = "IntParameter($index)"
    open fun objectParamName(index: Int): String = "ObjectParameter($index)"

    /**
     * Anonymous subclasses have no simple name, so they print as empty.
     */
    final override fun toString(): String = this::class.simpleName ?: ""
}
