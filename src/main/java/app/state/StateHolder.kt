package app.state

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * The holder behind one saveable value (runtime-saveable's SaveableHolder, which is private there):
 * the registry, the key, the saver, the value and its inputs, and the registry entry once the value
 * is registered.
 */
class StateHolder(
    var phase: SaveableStateRegistry?,
    var key: String?,
    var mode: Saver<Any?, Any>?,
    var payload: Any?,
    var args: Array<out Any>,
) : SaverScope {
    var job: SaveableStateRegistry.Entry? = null

    /**
     * Registers the value under [key], so that the registry saves it through the saver; without a
     * registry, a key or a saver there is nothing to register.
     */
    fun notifyUpdated() {
        val registry = phase ?: return
        val key = key ?: return
        val saver = mode ?: return
        job = registry.registerProvider(key) { with(saver) { save(payload) } }
    }

    override fun canBeSaved(value: Any): Boolean = phase?.canBeSaved(value) ?: true
}
