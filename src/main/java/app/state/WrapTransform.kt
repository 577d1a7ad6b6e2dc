/*
 * One-argument transform picked by variant: 0 wraps a map in a SavedStateStore, others return the
 * value unchanged.
 */
package app.state

import kotlin.jvm.internal.Lambda

class WrapTransform(
    arity: Int,
    private val variant: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(
        value: Any?
    ): Any? {
        return when (variant) {
            0 -> {
                // Only the Map type is checked at runtime; key and value types are erased.
                @Suppress("UNCHECKED_CAST")
                SavedStateStore(value as Map<Any, Map<String, List<Any?>>>)
            }
            else -> value
        }
    }

    companion object {
        @JvmField
        val RESTORE = WrapTransform(1, 0)

        @JvmField
        val IDENTITY = WrapTransform(1, 1)
    }
}
