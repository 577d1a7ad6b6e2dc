package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ParamsContentLambda(
    val icon: Modifier,
    val size: Float,
    val color: Long,
    val changed: Int,
    val mask: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Captured flags get bit 0 set before forwarding; mask is passed through unchanged.
        ScreenComposables.Divider(icon, size, color, p1 as Composer, updateChangedFlags(changed or 1), mask)
    }
}
