package contextmenu

import adapters.ContextMenuAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import maps.ContextMenus

class ContextMenuContentLambda(
    private val menuState: ContextMenuState,
    private val callback: Function0<Unit>,
    private val modifier: Modifier,
    private val builder: Function1<*, *>,
    private val changed: Int,
    private val kind: Int,
) {

    /**
     * builder must be a ContextMenuAdapter at runtime, or the cast throws for either kind.
     */
    @Composable
    operator fun invoke()
    {
        // Both kinds render the same menu.
        when(kind)
        {
            0 -> ContextMenus.ContextMenu(
                menuState,
                callback,
                modifier,
                builder as ContextMenuAdapter,
            )

            else -> ContextMenus.ContextMenu(
                menuState,
                callback,
                modifier,
                builder as ContextMenuAdapter,
            )
        }
    }
}
