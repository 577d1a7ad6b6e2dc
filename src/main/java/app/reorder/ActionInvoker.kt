/*
 * Holds a fixed set of navigation arguments and exposes them as a composable lambda, so one object
 * can be stored and later invoked inside composition to make a single q3.NavHostCalls.navHost call
 * with them.
 */
package app.reorder

import androidx.compose.runtime.Composable

class ActionInvoker(
    val owner: androidx.navigation.NavHostController,
    val title: String,
    val config: androidx.compose.ui.Modifier,
    val store: androidx.compose.ui.Alignment,
    val subtitle: String,
    val onConfirm: (Any?) -> Any?,
    val onCancel: (Any?) -> Any?,
    val onDismiss: (Any?) -> Any?,
    val onSelect: (Any?) -> Any?,
    val onReorder: (Any?) -> Any?,
    val onClose: (Any?) -> Any?,
    val width: Int,
    val height: Int,
    val flags: Int,
) : @Composable () -> Unit {
    /**
     * Every captured value is forwarded to q3.NavHostCalls.navHost, and width has bit 0 forced on while height is
     * passed unchanged.
     */
    @Composable
    override fun invoke() {
        // Bit 0 of width is set no matter what the caller passed: a width of 6 is sent as 7, and 7
        // stays 7.
        q3.NavHostCalls.navHost(
            this.owner,
            this.title,
            this.config,
            this.store,
            this.subtitle,
            this.onConfirm,
            this.onCancel,
            this.onDismiss,
            this.onSelect,
            this.onReorder,
            this.onClose,
            this.width or 1,
            this.height,
            this.flags
        )
    }
}
