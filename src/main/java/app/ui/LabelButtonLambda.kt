package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class LabelButtonLambda(val label: String, val variant: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (variant) {
            // Variant 0 uses the text-button colour at 13.sp; every other value draws the label
            // with default colour.
            0 -> if ((changed and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                Text(label, color = ColorPalette.textButtonColor, fontSize = 13.sp, fontWeight = FontWeight.B)
            }
            else -> if ((changed and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                Text(label, fontWeight = FontWeight.E)
            }
        }
    }
}
