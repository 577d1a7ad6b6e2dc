/*
 * Returns the wrapped float clamped to 0..1; for example, 1.4 yields 1.
 */
package app.home.jobs

class ClampedFractionLambda(
    private val value: Float
) : () -> Float {
    override fun invoke(): Float = value.coerceIn(0f, 1f)
}
