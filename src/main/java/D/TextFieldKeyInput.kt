package D

import android.view.KeyEvent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field's handling of hardware keys (foundation's TextFieldKeyInput, which is internal
 * there): [layoutState] is the field's layout state, [value] its value, [editable] whether it is
 * editable, [selectionState] what a selection remembers between keys, [offsetMapping] the offset
 * mapping of its visual transformation, [undoState] its undo state, [deadKeyCombiner] the dead-key
 * combiner, [keyMapping] the key-to-command mapping and [onValueChange] where new values go.
 */
class TextFieldKeyInput(
    @JvmField val layoutState: LayoutState,
    @JvmField val value: TextFieldValue,
    @JvmField val editable: Boolean,
    @JvmField val selectionState: SelectionState,
    @JvmField val offsetMapping: OffsetMapping,
    @JvmField val undoState: UndoState?,
    @JvmField val deadKeyCombiner: DeadKeyCombiner,
    @JvmField val keyMapping: KeyMapping,
    @JvmField val onValueChange: (TextFieldValue) -> Unit,
    private val processor: EditProcessor,
) {
    /** Applies [commands] to the field's value and passes the new value on. */
    fun applyCommands(commands: List<EditCommand>) {
        onValueChange(processor.apply(commands))
    }

    /** The field's last text layout. */
    class LayoutState {
        var layout: TextLayoutResult? = null
    }

    /** What a selection remembers between keys: the x position vertical moves keep to. */
    class SelectionState {
        var cachedX: Float? = null
    }

    /** The undo state: [forceNextSnapshot] forces the next change into its own undo step. */
    class UndoState {
        var forceNextSnapshot: Boolean = false
    }

    /** A dead key (an accent) waiting for the character it combines with. */
    class DeadKeyCombiner {
        var deadKeyCode: Int? = null
    }

    /**
     * Maps a key-down event to its command number (KeyCommand's order, from 1): 1 left, 2 right,
     * 15 home, 16 end, 20 delete back, 21 delete forward, 26 select all, 44 new line, 45 tab; 0 when
     * the key has no command.
     */
    class KeyMapping {
        fun commandOf(event: KeyEvent): Int = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> 1
            KeyEvent.KEYCODE_DPAD_RIGHT -> 2
            KeyEvent.KEYCODE_MOVE_HOME -> 15
            KeyEvent.KEYCODE_MOVE_END -> 16
            KeyEvent.KEYCODE_DEL -> 20
            KeyEvent.KEYCODE_FORWARD_DEL -> 21
            KeyEvent.KEYCODE_A -> if (event.isCtrlPressed) 26 else 0
            KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> 44
            KeyEvent.KEYCODE_TAB -> 45
            else -> 0
        }
    }
}
