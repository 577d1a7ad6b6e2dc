package maps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import contextmenu.ContextMenuState
import contextmenu.ContextMenuStatus

/** The items of a context menu, as its builder declares them (foundation's ContextMenuScope). */
class ContextMenuScope {
    internal val items = mutableListOf<Item>()

    /** Adds an item with [label]; [onClick] runs when it is picked while [enabled]. */
    fun item(label: String, enabled: Boolean = true, onClick: () -> Unit) {
        items += Item(label, enabled, onClick)
    }

    internal class Item(val label: String, val enabled: Boolean, val onClick: () -> Unit)
}

/** Context menus (foundation's ContextMenu, drawn here with material3's drop-down menu). */
object ContextMenus {
    /**
     * Shows the items [builder] declares where [state] says the menu is open; [onDismiss] runs when
     * the menu is dismissed or an item is picked.
     */
    @Composable
    fun ContextMenu(state: ContextMenuState, onDismiss: () -> Unit, modifier: Modifier, builder: (ContextMenuScope) -> Unit) {
        val status = state.status.value
        if (status !is ContextMenuStatus.Open) return
        val scope = ContextMenuScope().also(builder)
        val density = LocalDensity.current
        Box(modifier.offset(with(density) { status.offset.x.toDp() }, with(density) { status.offset.y.toDp() })) {
            DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
                for (item in scope.items) {
                    DropdownMenuItem(
                        text = { Text(item.label) },
                        enabled = item.enabled,
                        onClick = {
                            item.onClick()
                            onDismiss()
                        },
                    )
                }
            }
        }
    }
}
