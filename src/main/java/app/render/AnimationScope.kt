package app.render

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector2D

/** An animatable value (animation-core's Animatable), untyped. */
typealias AnimationScope = Animatable<Any?, AnimationVector>

/** The value the animation is at now. */
fun Animatable<*, *>.currentValue(): Any? = value

/** A two-dimensional animation vector (animation-core's AnimationVector2D). */
typealias Vector2 = AnimationVector2D

/** The vector's first component. */
val AnimationVector2D.first: Float
    get() = v1

/** The vector's second component. */
val AnimationVector2D.second: Float
    get() = v2
