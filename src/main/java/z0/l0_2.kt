package z0

import androidx.compose.ui.semantics.SemanticsConfiguration

/**
 * A semantics node as the merged walk reads it: whether it merges ([h0]) or clears ([j0]) its
 * descendants' semantics, and [I], which writes its semantics into a configuration.
 */
interface l0_2 : a0.n_2 {
    fun h0(): Boolean
    fun j0(): Boolean
    fun I(config: SemanticsConfiguration)
}
