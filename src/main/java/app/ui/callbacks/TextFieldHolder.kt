package app.ui.callbacks

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize

/**
 * What a text field's draw lambda (branch 1) reads of the field's state (foundation's
 * LegacyTextFieldState, which is internal there): the last text layout, the highlighted and
 * previewed ranges, the selection colour and the paint the ranges are filled with.
 */
class TextFieldHolder(
    val highlightRange: State<TextRange>,
    val previewRange: State<TextRange>,
    val selectionColor: Long,
) {
    val highlightPaint: Paint = Paint()

    /** The field's text as it was last laid out; null before the first layout. */
    var layout: TextLayoutResult? = null

    fun layoutResult(): LaidOutText? = layout?.let { LaidOutText(it) }

    /** One text layout of the field. */
    class LaidOutText(val layout: TextLayoutResult)
}

/** What the edit-command lambda (branch 2) passes each new value to. */
typealias TextChangeCallback = (TextFieldValue) -> Unit

/** The outline of the characters from [start] to [end]. */
fun TextLayoutResult.pathForRange(start: Int, end: Int): Path = getPathForRange(start, end)

/** What the text was laid out from: text, style, constraints, overflow. */
val TextLayoutResult.input: TextLayoutInput
    get() = layoutInput

/** The laid-out paragraphs. */
val TextLayoutResult.paragraphs: MultiParagraph
    get() = multiParagraph

/** The size packed in one Long, width high and height low, shifted right by [bits]. */
infix fun IntSize.shr(bits: Int): Long = ((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)) shr bits

/** The size packed in one Long, width high and height low, masked with [mask]. */
infix fun IntSize.and(mask: Long): Long = ((width.toLong() shl 32) or (height.toLong() and 0xffffffffL)) and mask

/** The style's text colour in packed form; 16 is the packed unspecified colour. */
fun TextStyle.color(): Long = color.value.toLong()

/** The character-level part of the style. */
val TextStyle.spanStyle: SpanStyle
    get() = toSpanStyle()

/** Sets the paint's colour from its packed form. */
fun Paint.setColor(color: Long) {
    this.color = Color(color.toULong())
}
