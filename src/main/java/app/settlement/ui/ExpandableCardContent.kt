/*
 * Returns a confirm-button lambda that passes the current values of two mutable states to the
 * callback; the click handler is remembered per callback but reads the states only when tapped, so
 * later edits still arrive.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Confirm button of a dialog; disabled while the expanded flag is set.
internal fun ExpandableCardContent(
    content: (Any?, Any?) -> Unit,
    expanded: Boolean,
    primaryState: MutableState<Any?>,
    tripsState: MutableState<Any?>
): @Composable () -> Unit = {
    val onClick = remember(content) { { content(primaryState.value, tripsState.value) } }
    TextButton(onClick = onClick, enabled = !expanded) {
        // Expanded both disables the button and swaps the label for a spinner, which blocks repeat
        // taps.
        if (expanded) {
            CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
        } else {
            Text("Confirmar")
        }
    }
}
