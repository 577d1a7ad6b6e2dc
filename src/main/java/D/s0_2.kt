package D

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import kotlin.jvm.internal.Ref

/**
 * Runs key command [command] (see [t0_2.KeyMapping]) on a prepared selection. A command it does
 * not know clears [consumed], so that the key event passes on to others.
 */
class s0_2(
    private val command: Int,
    @Suppress("unused") private val input: t0_2,
    private val consumed: Ref.BooleanRef,
) : (H.L_2) -> Unit {
    override fun invoke(selection: H.L_2) {
        val text = selection.g
        val range = selection.f_3
        when (command) {
            1 -> selection.f_3 = TextRange(if (range.collapsed) maxOf(range.start - 1, 0) else range.min)
            2 -> selection.f_3 = TextRange(if (range.collapsed) minOf(range.end + 1, text.length) else range.max)
            15 -> selection.f_3 = TextRange(0)
            16 -> selection.f_3 = TextRange(text.length)
            20 -> if (range.collapsed) {
                if (range.start > 0) replace(selection, TextRange(range.start - 1, range.start), "")
            } else {
                replace(selection, range, "")
            }
            21 -> if (range.collapsed) {
                if (range.end < text.length) replace(selection, TextRange(range.end, range.end + 1), "")
            } else {
                replace(selection, range, "")
            }
            26 -> selection.f_3 = TextRange(0, text.length)
            44 -> replace(selection, range, "\n")
            45 -> replace(selection, range, "\t")
            else -> consumed.element = false
        }
    }

    /** Replaces [range] of the text with [insert] and puts the cursor after it. */
    private fun replace(selection: H.L_2, range: TextRange, insert: String) {
        val text = selection.g
        selection.g = AnnotatedString(text.text.substring(0, range.min) + insert + text.text.substring(range.max))
        selection.f_3 = TextRange(range.min + insert.length)
    }
}
