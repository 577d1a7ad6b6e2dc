package app.adapters

import android.content.Context
import android.graphics.Outline
import android.view.View
import androidx.compose.ui.text.input.TextInputService
import app.focus.FocusDirectionValue
import androidx.compose.ui.focus.FocusTargetModifierNode
import app.focus.FocusUtils
import kotlinx.coroutines.CoroutineScope

/**
 * A Runnable over a merged target: [variant] 0 runs a function, any other variant refreshes a
 * view (lays it out and redraws it again).
 */
class ViewRunnable(private val target: Any?, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> (target as () -> Any?)()
            else -> (target as View).let {
                it.requestLayout()
                it.invalidate()
            }
        }
    }
}

/**
 * What a focus search does with the node it found: asks it to take focus from [direction]; a
 * node that cannot say counts as focused. Both variants do this.
 */
class CallbackHolder(private val direction: FocusDirectionValue, @Suppress("unused") private val variant: Int) :
    (FocusTargetModifierNode) -> Boolean {
    override fun invoke(node: FocusTargetModifierNode): Boolean = FocusUtils.requestFocus(node, direction.value) ?: true
}

/**
 * A keyboard input session of the host view (ui's AndroidPlatformTextInputSession, which is
 * internal there): it lives in [coroutineScope] and talks to the keyboard through [service].
 */
class TextInputSession(val view: View, val service: TextInputService, val coroutineScope: CoroutineScope)

/**
 * The view of a graphics layer (ui's ViewLayer, which is internal there), with the holder of its
 * outline.
 */
class ViewLayer(context: Context) : View(context) {
    val outlineHolder: OutlineHolder = OutlineHolder()

    /** The layer's outline, set when its shape is resolved. */
    class OutlineHolder {
        var androidOutline: Outline? = null

        fun outline(): Outline? = androidOutline
    }
}
