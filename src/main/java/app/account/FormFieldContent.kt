package app.account

import androidx.compose.runtime.Composable
import app.ui.compose.LoginFields
import kotlin.jvm.internal.Lambda

/**
 * Replays a form field with its captured arguments when Compose restarts it. Variant 0 calls
 * EmailField and any other value calls PasswordField.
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
            0 -> LoginFields.EmailField(
                value = message,
                onValueChange = content,
                enabled = enabled,
            )
            else -> LoginFields.PasswordField(
                value = message,
                onValueChange = content,
                enabled = enabled,
            )
        }
    }
}
