package graphics

/** A colour (ui-graphics' Color). */
typealias ColorValue = androidx.compose.ui.graphics.Color
