package app.state

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import kotlin.jvm.internal.Lambda

class ConfigUpdateAction(
    private val target: StateHolder,
    private val saver: Saver<Any?, Any>?,
    private val registry: SaveableStateRegistry?,
    private val key: String?,
    private val value: Any?,
    private val inputs: Array<out Any>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        var changed = false

        // Registry is compared by identity, key by equality; either difference makes the entry
        // stale.
        if (target.registry !== registry) {
            target.registry = registry
            changed = true
        }
        if (target.key != key) {
            target.key = key
            changed = true
        }

        // Always overwritten, but these never count as a change.
        target.saver = saver
        target.value = value
        target.inputs = inputs

        // An existing entry is only replaced when the registry or key changed.
        val entry = target.entry
        if (entry != null && changed) {
            entry.unregister()
            target.entry = null
            target.notifyUpdated()
        }
    }
}
