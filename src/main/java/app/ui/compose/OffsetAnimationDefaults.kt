package app.ui.compose

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.geometry.Offset

/** The animation of the text magnifier's position (foundation's MagnifierSpringSpec and friends). */
object OffsetAnimationDefaults {
    /** A default spring that settles once within a hundredth of a pixel. */
    val animationSpec = SpringSpec<Any?>(visibilityThreshold = Offset(0.01f, 0.01f))

    /** The vector an unspecified offset animates as: both components NaN. */
    val unspecifiedVector = AnimationVector2D(Float.NaN, Float.NaN)
}

/** The indication pressable content shows when none is provided: a ripple. */
val DefaultIndication: IndicationNodeFactory = ripple()
