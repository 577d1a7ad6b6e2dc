package a0

/** How content is placed in its box (ui's Alignment). */
typealias c_2 = androidx.compose.ui.Alignment
