package contextmenu

import graphics.ColorValue

/**
 * As a data class, two instances with equal colors compare equal.
 */
data class ContextMenuColors(
    val backgroundColor: ColorValue,
    val textColor: ColorValue,
    val iconColor: ColorValue,
    val disabledTextColor: ColorValue,
    val disabledIconColor: ColorValue,
)
