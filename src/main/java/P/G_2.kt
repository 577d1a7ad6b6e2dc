package P

import O.H0_2
import androidx.compose.runtime.Applier

abstract class G_2(
    val a_3: Int = 0,
    val b: Int = 0,
) {
    abstract fun B3.b_2.a(
        nodes: Applier<*>,
        data: H0_2,
        tracker: O.v_2,
    )

    /**
     * Default labels, e.g. b(2) returns "IntParameter(2)".
     */
    open fun b(index: Int): String = "IntParameter($index)"
    open fun c(index: Int): String = "ObjectParameter($index)"

    /**
     * Final: prints the simple class name, or "" for anonymous subclasses.
     */
    final override fun toString(): String = this::class.simpleName ?: ""
}
