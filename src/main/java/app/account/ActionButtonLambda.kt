package app.account

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Kind 0 shows the fixed label. Any other kind shows ButtonLabelContent(3, loading), which is
 * handed the loading flag.
 */
class ActionButtonLambda(
    private val action: () -> Unit,
    private val loading: Boolean,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Both branches disable the button while loading.
            0 -> TextButton(onClick = action, enabled = !loading, content = { AuthButtonContent.cancelButton(this) })
            else -> TextButton(onClick = action, enabled = !loading, content = { ButtonLabelContent(3, loading)(this) })
        }
    }
}
