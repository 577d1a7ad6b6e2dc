package D

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import kotlin.jvm.internal.Ref

/**
 * Runs key command [command] (see [TextFieldKeyInput.KeyMapping]) on a prepared selection. A
 * command it does not know clears [consumed], so that the key event passes on to others.
 */
class KeyCommandAction(
    private val command: Int,
    @Suppress("unused") private val input: TextFieldKeyInput,
    private val consumed: Ref.BooleanRef,
) : (H.TextFieldPreparedSelection) -> Unit {
    override fun invoke(prepared: H.TextFieldPreparedSelection) {
        val text = prepared.text
        val range = prepared.selection
        when (command) {
            1 -> prepared.selection = TextRange(if (range.collapsed) maxOf(range.start - 1, 0) else range.min)
            2 -> prepared.selection = TextRange(if (range.collapsed) minOf(range.end + 1, text.length) else range.max)
            15 -> prepared.selection = TextRange(0)
            16 -> prepared.selection = TextRange(text.length)
            20 -> if (range.collapsed) {
                if (range.start > 0) replace(prepared, TextRange(range.start - 1, range.start), "")
            } else {
                replace(prepared, range, "")
            }
            21 -> if (range.collapsed) {
                if (range.end < text.length) replace(prepared, TextRange(range.end, range.end + 1), "")
            } else {
                replace(prepared, range, "")
            }
            26 -> prepared.selection = TextRange(0, text.length)
            44 -> replace(prepared, range, "\n")
            45 -> replace(prepared, range, "\t")
            else -> consumed.element = false
        }
    }

    /** Replaces [range] of the text with [insert] and puts the cursor after it. */
    private fun replace(prepared: H.TextFieldPreparedSelection, range: TextRange, insert: String) {
        val text = prepared.text
        prepared.text = AnnotatedString(text.text.substring(0, range.min) + insert + text.text.substring(range.max))
        prepared.selection = TextRange(range.min + insert.length)
    }
}
