package app.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.compose.ScreenComposables
import kotlin.jvm.internal.Lambda

/**
 * Replays a form field with its captured arguments when Compose restarts it. Variant 0 calls
 * formField and any other value calls formFieldAlt.
 */
class FormFieldContent(
    private val message: String,
    private val content: (String) -> Unit,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    
    /**
     * OR-ing 1 into the captured flags forces the restarted call to recompose instead of skipping.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            0 -> ScreenComposables.formField(
                message = message,
                content = content,
                enabled = enabled,
                p1,
                changed = updateChangedFlags(changedFlags or 1)
            )
            else -> ScreenComposables.formFieldAlt(
                message = message,
                content = content,
                enabled = enabled,
                p1,
                changed = updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
