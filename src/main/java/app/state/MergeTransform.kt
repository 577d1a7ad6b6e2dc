/*
 * Two-argument transform picked by variant: 0 turns a SavedStateStore into a plain map of saved
 * values, and any other variant returns the second argument unchanged. Variant 0 starts from a
 * copy of the stored states and lets each active holder overwrite or remove its own key, while
 * inactive holders keep whatever was already stored.
 */
package app.state

import kotlin.jvm.internal.Lambda

class MergeTransform(
    arity: Int,
    private val variant: Int
) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    override fun invoke(
        scope: Any?,
        value: Any?
    ): Any? {
        when (variant) {
            0 -> {
                val store = value as SavedStateStore
                val merged = store.states.toMutableMap()

                // Entries that are being saved replace or clear their stored values.
                for (holder in store.holders.values) {
                    if (holder.isActive) {
                        val values = holder.registry.performSave()
                        val key = holder.key
                        if (values.isEmpty()) {
                            merged.remove(key)
                        } else {
                            merged[key] = values
                        }
                    }
                }
                // Null rather than an empty map when no entries remain.
                return merged.takeIf {
                    it.isNotEmpty()
                }
            }
            else -> return value
        }
    }

    companion object {
        @JvmField
        val SAVE_ALL = MergeTransform(2, 0)

        @JvmField
        val IDENTITY = MergeTransform(2, 1)
    }
}
