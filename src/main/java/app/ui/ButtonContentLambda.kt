package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight

internal class ButtonContentLambda(val variant: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (variant) {
            // When the flags masked with 81 equal 16 and the composer is skipping, the earlier
            // output is kept and no text is emitted.
            0 -> if ((changed and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                Text("Ya los hice", fontWeight = FontWeight.B)
            }
            else -> if ((changed and 81) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                Text("Después", color = ColorPalette.subtleTextColor)
            }
        }
    }

    /**
     * Instances hold only the variant, so one shared instance per variant is enough.
     */
    companion object {
        @JvmField
        val doneButtonContent = ButtonContentLambda(0)

        @JvmField
        val laterButtonContent = ButtonContentLambda(1)
    }
}
