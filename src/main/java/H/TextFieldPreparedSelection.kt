package H

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field's value prepared for one key command (foundation's TextFieldPreparedSelection,
 * which is internal there): the command changes the selection [selection] and the text [text],
 * which start as the value's.
 */
class TextFieldPreparedSelection(
    value: TextFieldValue,
    @Suppress("unused") private val mapping: OffsetMapping,
    @Suppress("unused") private val layout: TextLayoutResult?,
    @Suppress("unused") private val state: D.TextFieldKeyInput.SelectionState,
) {
    var selection: TextRange = value.selection

    @JvmField
    var text: AnnotatedString = value.annotatedString
}
