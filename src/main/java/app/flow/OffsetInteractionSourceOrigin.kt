package app.flow

import androidx.compose.ui.geometry.Offset

/** How far presses are shifted: the offset packed in [OffsetInteractionSource.packedOrigin]. */
val OffsetInteractionSource.origin: Offset
    get() = Offset(packedOrigin)
