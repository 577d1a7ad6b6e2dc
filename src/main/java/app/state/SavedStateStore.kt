package app.state

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * The store of a saveable state holder (runtime-saveable's SaveableStateHolderImpl, which is private
 * there): the saved states by key, and a registry holder for each key whose content is shown.
 */
class SavedStateStore(val states: Map<Any, Map<String, List<Any?>>>) {
    val holders: MutableMap<Any, RegistryHolder> = mutableMapOf()

    /** The registry of one key's content; [isActive] is false once that content's state is dropped. */
    class RegistryHolder(val key: Any, val registry: SaveableStateRegistry) {
        var isActive: Boolean = true
    }
}
