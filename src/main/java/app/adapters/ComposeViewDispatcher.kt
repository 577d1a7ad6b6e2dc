/*
 * Routes the host view's callbacks by variant: key events turn into focus moves, actions run on
 * the view's handler thread, or a text input session is created. For a key event, a recognised key
 * maps to a direction value and Compose's focus owner tries the move first. Only if it declines
 * can a Tab direction move focus to another Android view, or clear focus and wrap around inside
 * the host.
 */
package app.adapters

import android.os.Looper
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.ui.focus.HostFocusOwner
import app.focus.FocusDirectionValue
import app.focus.FocusUtils
import app.ui.common.ConstantNumbers
import app.graphics.LayoutUtils
import androidx.compose.ui.input.key.KeyEvent
import app.input.KeyEventReader
import app.input.KeyMap
import kotlinx.coroutines.CoroutineScope
import app.ui.platform.ComposeHostView

/**
 * Callbacks of the host view. [variant] 0 moves focus on key events, 1 runs an action on the
 * view's handler thread and any other value opens a text input session.
 */
class ComposeViewDispatcher(
    val host: ComposeHostView,
    val variant: Int
) : (Any?) -> Any? {

    /**
     * The type of input depends on variant: a KeyEvent for 0, a Function0 for 1, and a
     * CoroutineScope otherwise. Any other type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                // nativeKeyEvent gives the Android KeyEvent; the key lookup, the event type and
                // the Shift state are all read from it.
                val keyEvent = (input as KeyEvent).nativeKeyEvent

                val composeKey = KeyEventReader.keyOf(keyEvent)
                // Each recognised key becomes a direction value; Tab gives 2 with Shift held and 1
                // without. Any unlisted key returns false here, before the event type is checked.
                val direction = when {
                    KeyMap.matches(composeKey, KeyMap.TAB) ->
                        FocusDirectionValue(if (keyEvent.isShiftPressed) 2 else 1)
                    KeyMap.matches(composeKey, KeyMap.DPAD_RIGHT) -> FocusDirectionValue(4)
                    KeyMap.matches(composeKey, KeyMap.DPAD_LEFT) -> FocusDirectionValue(3)
                    KeyMap.matches(composeKey, KeyMap.DPAD_DOWN) || KeyMap.matches(composeKey, KeyMap.NUMPAD_DOWN) ->
                        FocusDirectionValue(5)
                    KeyMap.matches(composeKey, KeyMap.DPAD_UP) || KeyMap.matches(composeKey, KeyMap.NUMPAD_UP) ->
                        FocusDirectionValue(6)
                    KeyMap.matches(composeKey, KeyMap.PAGE_DOWN) ||
                        KeyMap.matches(composeKey, KeyMap.MOVE_HOME) ||
                        KeyMap.matches(composeKey, KeyMap.PAGE_UP) ->
                        FocusDirectionValue(7)
                    KeyMap.matches(composeKey, KeyMap.MOVE_END) ||
                        KeyMap.matches(composeKey, KeyMap.ENTER) ->
                        FocusDirectionValue(8)
                    else -> null
                } ?: return false

                // Only events whose type compares equal to 2 go on; any other type returns false
                // even for a mapped key.
                if (!ConstantNumbers.isSame(KeyEventReader.typeOf(keyEvent), 2)) return false

                val rootLayout = host.layoutCoords()
                // Compose's focus owner tries the move first. A null result counts as handled, so
                // the event is consumed.
                val composeHandled = (host.focusOwner as HostFocusOwner)
                    .moveFocus(direction.value, rootLayout, CallbackHolder(direction, 1)) ?: true
                if (composeHandled) return true

                // Only the two Tab directions can leave the host. Every other direction returns
                // false once Compose has declined.
                if (FocusDirectionValue.isSame(direction.value, 1) ||
                    FocusDirectionValue.isSame(direction.value, 2)
                ) {
                    val fdDirection = FocusUtils.toAndroidDirection(direction.value)
                        ?: error("Invalid focus direction")
                    // Both conversions throw IllegalStateException, so this path needs the host to
                    // have layout coordinates.
                    val rect = rootLayout?.let { LayoutUtils.toAndroidRect(it) } ?: error("Invalid rect")

                    // Look for the next focusable view that is not the host or one of its descendants.
                    var candidate: View? = host
                    // Each pass searches onward from the last candidate. A candidate inside the
                    // host continues the search from that candidate, while null or the host itself
                    // ends the loop.
                    search@ while (candidate != null) {
                        candidate = FocusFinder.getInstance().findNextFocus(
                            host.rootView as ViewGroup, candidate, fdDirection
                        )
                        if (candidate == null || candidate == host) break
                        var parent: ViewParent? = candidate.parent
                        while (parent != null) {
                            if (parent === host) continue@search
                            parent = parent.parent
                        }
                        break
                    }
                    // A search that comes back around to the host yields no target.
                    val nextRoot = candidate?.takeIf { it != host }

                    // The host's bounds go with the direction to the focus request; success
                    // consumes the event.
                    if (nextRoot != null && FocusUtils.requestViewFocus(nextRoot, fdDirection, rect)) return true

                    // No other view took focus: clear it and wrap around inside the host.
                    val clearSucceeded = (host.focusOwner as HostFocusOwner).clearFocus(direction.value, false, false)
                    // If Compose refuses to clear focus, the event is still reported as handled.
                    if (!clearSucceeded) return true
                    (host.focusOwner as HostFocusOwner).moveFocus(direction.value, null, CallbackHolder(direction, 0)) ?: true
                } else {
                    false
                }
            }
            1 -> {
                val action = input as Function0<*>
                // With no handler and no looper on the calling thread, both sides are null and the
                // action runs inline. With no handler on a looper thread, nothing is posted.
                if (host.handler?.looper == Looper.myLooper()) {
                    action()
                } else {
                    // A posted action runs later, so this branch returns Unit before the action
                    // has run.
                    host.handler?.post(ViewRunnable(action, 0))
                }
                Unit
            }
            else -> {
                val scope = input as CoroutineScope
                // Each call builds a new session bound to the caller's scope.
                TextInputSession(host, host.textInputService, scope)
            }
        }
    }
}
