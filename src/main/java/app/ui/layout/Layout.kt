package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

/** What a layout places its children in (ui's Placeable.PlacementScope). */
typealias Placement = Placeable.PlacementScope

/** A measured child, ready to be placed (ui's Placeable). */
typealias LaidOutItem = Placeable

/** The scope a layout measures in (ui's MeasureScope). */
typealias MeasureContext = MeasureScope

/** Whether this is the lookahead pass, which measures for the settled layout. */
fun MeasureScope.isLookahead(): Boolean = isLookingAhead

/** [dp] in whole pixels at this scope's density. */
fun MeasureScope.roundToPx(dp: Dp): Int = dp.roundToPx()
