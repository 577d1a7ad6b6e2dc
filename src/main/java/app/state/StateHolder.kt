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
    var registry: SaveableStateRegistry?,
    var key: String?,
    var saver: Saver<Any?, Any>?,
    var value: Any?,
    var inputs: Array<out Any>,
) : SaverScope {
    var entry: SaveableStateRegistry.Entry? = null

    /**
     * Registers the value under [key], so that the registry saves it through the saver; without a
     * registry, a key or a saver there is nothing to register.
     */
    fun notifyUpdated() {
        val registry = registry ?: return
        val key = key ?: return
        val saver = saver ?: return
        entry = registry.registerProvider(key) { with(saver) { save(value) } }
    }

    override fun canBeSaved(value: Any): Boolean = registry?.canBeSaved(value) ?: true
}
