package app.account

import androidx.compose.runtime.Composable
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
) : Lambda<Unit>(2) {
    
    /**
     * Replays the field in the caller's composition.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> ScreenComposables.formField(
                message = message,
                content = content,
                enabled = enabled,
            )
            else -> ScreenComposables.formFieldAlt(
                message = message,
                content = content,
                enabled = enabled,
            )
        }
    }
}
