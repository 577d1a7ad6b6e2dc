package app.account

import kotlin.jvm.internal.Lambda

/**
 * Holds a Boolean condition and runs [action] when the condition is false (variant 0)
 * or when it is true (any other variant).
 */
class ConditionalAction(
    private val condition: Boolean,
    private val action: () -> Unit,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Any non-zero variant, not only 1, selects the direct check.
     */
    override fun invoke() {
        when (variant) {
            0 -> if (!condition) action()  // Negated check
            else -> if (condition) action()    // Direct check
        }
    }
}
