package app.ui.platform

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.HostFocusOwner
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.text.input.TextInputService
import app.focus.FocusDirectionValue

/**
 * The view that hosts compose content (ui's AndroidComposeView, which is internal there), with what
 * the merged lambdas reach through it: its [focusOwner] and keyboard [textInputService], the
 * listeners to run once changes are applied, the group that holds interop views, and the
 * drag-and-drop manager.
 */
class ComposeHostView(
    context: Context,
    val focusOwner: HostFocusOwner,
    val textInputService: TextInputService,
) : FrameLayout(context) {
    val dragAndDropManager: DragDropManager = DragDropManager()

    /** Run, in order, after the composition's changes are applied. */
    val endApplyChangesListeners: MutableList<() -> Unit> = mutableListOf()

    private val androidViewsHandler = FrameLayout(context).also { addView(it) }

    /** The group interop views are attached to, so that they can draw and take input. */
    fun `getAndroidViewsHandler$ui_release`(): ViewGroup = androidViewsHandler

    /**
     * Where a focus search starts: the bounds of the focused child view in this view's
     * coordinates, or this view's own bounds when no child has focus; null before layout.
     */
    fun layoutCoords(): Rect? {
        if (!isLaidOut) return null
        val focused = findFocus()
        if (focused == null || focused === this) return Rect(0f, 0f, width.toFloat(), height.toFloat())
        val bounds = android.graphics.Rect()
        focused.getDrawingRect(bounds)
        offsetDescendantRectToMyCoords(focused, bounds)
        return bounds.toComposeRect()
    }

    /**
     * Moves focus into the compose content when Android hands it over from [direction] (enter when
     * null); true if a node took it.
     */
    fun requestFocusForOwner(direction: FocusDirectionValue?, previouslyFocusedRect: Rect?): Boolean =
        focusOwner.moveFocus(direction?.value ?: 7, previouslyFocusedRect) { true } ?: false
}

/** Which nodes take part in a drag and drop (ui's AndroidDragAndDropManager). */
class DragDropManager {
    val interestedNodes: MutableSet<Any?> = linkedSetOf()
}

/** What is told the reason an actor's work ended (null when it completed normally). */
typealias ErrorCallback = (Throwable?) -> Unit

/**
 * Undoes a platform registration when its effect leaves the composition; variant 6 removes a back
 * callback from its dispatcher.
 */
class PlatformDisposable(private val variant: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (variant) {
            6 -> (target as OnBackPressedCallback).remove()
            else -> (target as? AutoCloseable)?.close()
        }
    }
}
