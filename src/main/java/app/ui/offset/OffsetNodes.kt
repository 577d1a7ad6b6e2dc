package app.ui.offset

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * The node of Modifier.offset (foundation-layout's OffsetNode, which is internal there): the
 * offset, and whether it mirrors in right-to-left layouts.
 */
class OffsetModifierNode(val offsetX: Dp, val offsetY: Dp, val rtlAware: Boolean)

/** The node of Modifier.padding(PaddingValues) (foundation-layout's PaddingValuesModifier). */
class PaddingNode(val padding: PaddingValues)

/** The padding on the top side. */
fun PaddingValues.top(): Dp = calculateTopPadding()
