package app.state

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import kotlin.jvm.internal.Lambda

class ConfigUpdateAction(
    private val target: StateHolder,
    private val state: Saver<Any?, Any>?,
    private val key: SaveableStateRegistry?,
    private val value: String?,
    private val payload: Any?,
    private val args: Array<out Any>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        var changed = false

        // Registry is compared by identity, key by equality; either difference makes the job
        // stale.
        if (target.phase !== key) {
            target.phase = key
            changed = true
        }
        if (target.key != value) {
            target.key = value
            changed = true
        }

        // Always overwritten, but these never count as a change.
        target.mode = state
        target.payload = payload
        target.args = args

        // An existing job is only replaced when the registry or key changed.
        val job = target.job
        if (job != null && changed) {
            job.unregister()
            target.job = null
            target.notifyUpdated()
        }
    }
}
