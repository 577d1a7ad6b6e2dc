package common

import androidx.compose.ui.geometry.Offset

/** Where a pointer went down. */
class PointerEvent(val position: Offset)
