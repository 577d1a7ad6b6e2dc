/*
 * Callable that does nothing for any type, so both shared instances are no-ops.
 */
package app.home.jobs

class UnitLambda(private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {} // No operation
            1 -> {} // No operation
        }
    }
    
    companion object {
        val NOOP = UnitLambda(0)
        val UNIT = UnitLambda(1)
    }
}
