package app.ui.text.editing

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue

/** Applies [commands], each an EditCommand, and gives the value that results. */
fun EditProcessor.applyCommands(commands: List<*>): TextFieldValue = apply(commands.map { it as EditCommand })
