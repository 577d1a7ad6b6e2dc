package app.ui

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

internal class ForwardingContentLambda(
    val first: () -> Any?,
    second: Lambda<*>,
    val changed: Int,
    val variant: Int,
) : @Composable () -> Unit {
    @Suppress("UNCHECKED_CAST")
    val second = second as () -> Any?

    @Composable
    override fun invoke() {
        when (variant) {
            // Each variant draws its composable again with the captured callbacks; any variant
            // above 1 goes to PhotoOptionsDialog.
            0 -> DeviceSetupDialog.Content(first, second)
            1 -> LogoutDialog.Content(first, second)
            else -> PhotoOptionsDialog.Content(first, second)
        }
    }
}
