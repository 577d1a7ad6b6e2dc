package app.ui.text.style

import androidx.compose.ui.text.style.TextOverflow

/** Checks on text style values that the painter compares by their numeric kind. */
object TextStyleChecks {
    /**
     * Whether [overflow] is the kind numbered [kind]: 1 Clip, 2 Ellipsis, 3 Visible, 4 StartEllipsis,
     * 5 MiddleEllipsis (TextOverflow's own numbering).
     */
    fun overflowEquals(overflow: TextOverflow, kind: Int): Boolean = when (kind) {
        1 -> overflow == TextOverflow.Clip
        2 -> overflow == TextOverflow.Ellipsis
        3 -> overflow == TextOverflow.Visible
        4 -> overflow == TextOverflow.StartEllipsis
        5 -> overflow == TextOverflow.MiddleEllipsis
        else -> false
    }
}
