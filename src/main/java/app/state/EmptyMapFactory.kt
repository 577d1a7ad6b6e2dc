/*
 * Zero-argument factory whose variant picks the result: a new SavedStateStore for 0, null
 * otherwise.
 */
package app.state

import kotlin.jvm.internal.Lambda

class EmptyMapFactory(
    arity: Int,
    private val variant: Int
) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            // Each call allocates its own map, so returned stores never share entries.
            0 -> SavedStateStore(LinkedHashMap())
            else -> null
        }
    }

    companion object {
        @JvmField
        val CREATE_EMPTY = EmptyMapFactory(0, 0)

        @JvmField
        val NONE = EmptyMapFactory(0, 1)
    }
}
