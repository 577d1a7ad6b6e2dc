/*
 * Holds shared interpolator instances and linear interpolation helpers for animation values.
 */
package app.ui.animation

import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

object MotionUtils {

    val linearInterpolator = LinearInterpolator()

    val easeInInterpolator = FastOutLinearInInterpolator()

    val easeOutInterpolator = LinearOutSlowInInterpolator()

    init {
        DecelerateInterpolator()
    }

    val easeInOutInterpolator = FastOutSlowInInterpolator()

    /**
     * No clamping: a fraction outside 0..1 extrapolates, e.g. lerp(10, 20, 1.5) = 25.
     */
    fun lerp(start: Float, end: Float, fraction: Float): Float =
        start + fraction * (end - start)

    /** Maps [value] from the range [rangeStart]..[rangeEnd] onto [startValue]..[endValue], clamped at both ends. */
    fun lerpInRange(startValue: Float, endValue: Float, rangeStart: Float,
                    rangeEnd: Float, value: Float): Float {
        // Example: lerpInRange(0, 100, 10, 20, 15) gives fraction 0.5 and so 50, while value 5
        // returns 0. When rangeStart equals rangeEnd, one of these checks always returns, so the
        // division is never reached.
        if (value <= rangeStart) return startValue
        if (value >= rangeEnd) return endValue
        return lerp(startValue, endValue, (value - rangeStart) / (rangeEnd - rangeStart))
    }

    /**
     * The offset is rounded with Math.round, which rounds halves up: lerpInt(0.5f, 0, 3) = 0 +
     * round(1.5) = 2.
     */
    fun lerpInt(fraction: Float, start: Int, end: Int): Int =
        start + Math.round(fraction * (end - start))
}
