package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * The registries of a saveable state holder (runtime-saveable's SaveableStateHolderImpl, which is
 * private there): the live registry of each key whose content is shown, and the saved state of
 * each key whose content is not.
 */
class StateRegistryHolder(val savedStates: MutableMap<Any?, Map<String, List<Any?>>>) {
    val registries: MutableMap<Any?, RegistryEntry> = mutableMapOf()
}

/** The registry of one key's content. */
class RegistryEntry(val key: Any?, val registry: SaveableStateRegistry) {
    /** Saves the registry's state under [key] in [savedStates]; an empty state is dropped. */
    fun saveTo(savedStates: MutableMap<Any?, Map<String, List<Any?>>>) {
        val saved = registry.performSave()
        if (saved.isEmpty()) savedStates.remove(key) else savedStates[key] = saved
    }
}
