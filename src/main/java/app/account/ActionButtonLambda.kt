package app.account

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Kind 0 shows the fixed label. Any other kind shows ButtonContentLambda(3, loading), which is
 * handed the loading flag.
 */
class ActionButtonLambda(
    private val action: () -> Unit,
    private val loading: Boolean,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // Both branches disable the button while loading.
            0 -> TextButton(onClick = action, enabled = !loading, content = ButtonLabelContent.label)
            else -> TextButton(onClick = action, enabled = !loading, content = ButtonContentLambda(3, loading))
        }
    }
}
