package y

import androidx.compose.runtime.State

/** The holder a merged lambda (ActionLambda kind 17) reads its bound from ([b], then its state [f]). */
interface v_2 {
    val b: Bounds

    interface Bounds {
        val f: State<*>
    }
}
