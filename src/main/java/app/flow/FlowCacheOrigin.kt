package app.flow

import androidx.compose.ui.geometry.Offset

/** How far presses are shifted: the offset packed in [FlowCache.timeoutMillis]. */
val FlowCache.origin: Offset
    get() = Offset(timeoutMillis)
