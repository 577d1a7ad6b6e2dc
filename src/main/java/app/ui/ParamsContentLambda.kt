package app.ui

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ParamsContentLambda(
    val modifier: Modifier,
    val thickness: Float,
    val color: Long,
    val changed: Int,
    val mask: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws the divider again with the captured arguments; the bits of mask leave the
        // modifier (1), thickness (2) and colour (4) at the divider's defaults.
        HorizontalDivider(
            if (mask and 1 != 0) Modifier else modifier,
            if (mask and 2 != 0) DividerDefaults.Thickness else thickness.dp,
            if (mask and 4 != 0) DividerDefaults.color else Color(color.toULong()),
        )
    }
}
