package app.input

import androidx.compose.ui.input.key.Key

/** Reads Android key events the way compose sees them. */
object KeyEventReader {
    /** The compose key of the event. */
    fun keyOf(event: android.view.KeyEvent): Key = Key(event.keyCode)

    /** The event's type by KeyEventType's number: 2 key down, 1 key up, 0 unknown. */
    fun typeOf(event: android.view.KeyEvent): Int = when (event.action) {
        android.view.KeyEvent.ACTION_DOWN -> 2
        android.view.KeyEvent.ACTION_UP -> 1
        else -> 0
    }
}

/** The keys that move focus (ui's Key constants). */
object KeyMap {
    val TAB = Key.Tab
    val DPAD_RIGHT = Key.DirectionRight
    val DPAD_LEFT = Key.DirectionLeft
    val DPAD_DOWN = Key.DirectionDown
    val DPAD_UP = Key.DirectionUp
    val NUMPAD_DOWN = Key.NumPad2
    val NUMPAD_UP = Key.NumPad8
    val PAGE_DOWN = Key.PageDown
    val PAGE_UP = Key.PageUp
    val MOVE_HOME = Key.MoveHome
    val MOVE_END = Key.MoveEnd
    val ENTER = Key.Enter

    /** Whether [key] is [expected]. */
    fun matches(key: Key, expected: Key): Boolean = key == expected
}
