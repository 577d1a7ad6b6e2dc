package z0

import androidx.compose.ui.layout.Placeable

/** A lookahead delegate (ui's LookaheadDelegate, internal there): the scope [D] it places in. */
interface M_2 {
    val D: Placeable.PlacementScope
}
