package app.focus

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusTargetModifierNode

/**
 * A focus direction by FocusDirection's number: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down,
 * 7 enter, 8 exit (ui's FocusDirection, whose number is private there).
 */
class FocusDirectionValue(val value: Int) {
    companion object {
        /** Whether the two numbers name the same direction. */
        fun isSame(first: Int, second: Int): Boolean = first == second
    }
}

/** Focus moves between compose nodes and Android views. */
object FocusUtils {
    /**
     * The Android focus direction (View.FOCUS_*) of a compose direction number; null for enter and
     * exit, which Android views do not have.
     */
    fun toAndroidDirection(direction: Int): Int? = when (direction) {
        1 -> View.FOCUS_FORWARD
        2 -> View.FOCUS_BACKWARD
        3 -> View.FOCUS_LEFT
        4 -> View.FOCUS_RIGHT
        5 -> View.FOCUS_UP
        6 -> View.FOCUS_DOWN
        else -> null
    }

    /**
     * Asks [view] to take focus coming from [direction] (an Android direction) out of [rect]; true
     * if it took it.
     */
    fun requestViewFocus(view: View, direction: Int?, rect: Rect?): Boolean =
        if (direction == null) view.requestFocus() else view.requestFocus(direction, rect)

    /** Asks [node] to take focus coming from [direction] (a compose direction number). */
    fun requestFocus(node: FocusTargetModifierNode, direction: Int): Boolean? = node.requestFocus(focusDirection(direction))

    /** The compose focus direction with [direction]'s number. */
    fun focusDirection(direction: Int): FocusDirection = when (direction) {
        1 -> FocusDirection.Next
        2 -> FocusDirection.Previous
        3 -> FocusDirection.Left
        4 -> FocusDirection.Right
        5 -> FocusDirection.Up
        6 -> FocusDirection.Down
        7 -> FocusDirection.Enter
        else -> FocusDirection.Exit
    }
}
