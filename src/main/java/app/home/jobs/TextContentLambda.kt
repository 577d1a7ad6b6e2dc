/*
 * Composable callable that renders a label and value in one of two layouts chosen by type.
 */
package app.home.jobs

import androidx.compose.runtime.Composable
import app.ui.screens.ScreenComposables

class TextContentLambda(
    private val type: Int,
    private val label: String,
    private val value: String
) {
    @Composable
    operator fun invoke() {
        when (type) {
            // Only type 0 matches here; every other value, negatives included, falls to the else
            // branch.
            0 -> ScreenComposables.LabeledText(label, value)
            else -> ScreenComposables.LabeledValue(label, value)
        }
    }
}
