package contextmenu

import app.ui.common.ScreenHelpers
import lambdas.ContextMenuOpener
import androidx.compose.ui.input.pointer.PointerInputScope

class ContextMenuCollectSuspend(
    private val menuState: ContextMenuState,
) {

    /**
     * Each call builds a new open-gesture handler bound to this menuState.
     */
    suspend operator fun invoke(input: PointerInputScope)
    {
        // Shared lambda class; selector 28 picks the body bound to this state.
        val lambda = ContextMenuOpenGesture(ContextMenuOpener(28, menuState))
        ScreenHelpers.runWithContext(input, lambda)
    }
}
