package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Dp

/** Whether this is the lookahead pass, which measures for the settled layout. */
fun MeasureScope.isLookahead(): Boolean = isLookingAhead

/** [dp] in whole pixels at this scope's density. */
fun MeasureScope.roundToPx(dp: Dp): Int = dp.roundToPx()
