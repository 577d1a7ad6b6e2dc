package app.ui.text.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

/** A text field's value: text and selection (ui-text's TextFieldValue). */
typealias TextFieldValueState = TextFieldValue

/** The value's text with its styles. */
val TextFieldValue.annotatedText: AnnotatedString
    get() = annotatedString

/** Maps offsets of the original text to the visually transformed one (ui-text's OffsetMapping). */
typealias OffsetTranslator = OffsetMapping

/** The offset in the transformed text that [offset] of the original text becomes. */
fun OffsetMapping.toTransformed(offset: Int): Int = originalToTransformed(offset)

/** The input session with the keyboard (ui-text's TextInputSession). */
@Suppress("DEPRECATION")
typealias TextFieldChangeListener = TextInputSession

/** Tells the keyboard the field's value changed from [oldValue] to [newValue]. */
@Suppress("DEPRECATION")
fun TextInputSession.onValueChanged(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean =
    updateState(oldValue, newValue)
