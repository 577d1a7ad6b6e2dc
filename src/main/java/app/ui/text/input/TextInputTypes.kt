package app.ui.text.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession

/** The value's text with its styles. */
val TextFieldValue.annotatedText: AnnotatedString
    get() = annotatedString

/** The offset in the transformed text that [offset] of the original text becomes. */
fun OffsetMapping.toTransformed(offset: Int): Int = originalToTransformed(offset)

/** Tells the keyboard the field's value changed from [oldValue] to [newValue]. */
@Suppress("DEPRECATION")
fun TextInputSession.onValueChanged(oldValue: TextFieldValue?, newValue: TextFieldValue): Boolean =
    updateState(oldValue, newValue)
