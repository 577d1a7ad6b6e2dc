package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Dp

/** [dp] in whole pixels at this scope's density. */
fun MeasureScope.roundToPx(dp: Dp): Int = dp.roundToPx()
