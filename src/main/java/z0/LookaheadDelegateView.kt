package z0

import androidx.compose.ui.layout.Placeable

/** A lookahead delegate (ui's LookaheadDelegate, internal there): the [placementScope] it places in. */
interface LookaheadDelegateView {
    val placementScope: Placeable.PlacementScope
}
