package O

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A snapshot state, untyped (compose runtime's MutableState). */
typealias c0_2 = MutableState<Any?>

/** A read-only snapshot state, untyped (compose runtime's State). */
typealias X0_2 = State<Any?>

/** A snapshot state holding a Float (compose runtime's MutableFloatState). */
typealias g0_2 = MutableFloatState

/** The Float the state holds. */
fun FloatState.f(): Float = floatValue

/** Sets the Float the state holds. */
fun MutableFloatState.g(value: Float) {
    floatValue = value
}
