package app.math

import kotlin.math.roundToInt

object MathUtils {
    /** [value] rounded to the nearest Int, halves away from zero. */
    fun roundToInt(value: Float): Int = value.roundToInt()
}
