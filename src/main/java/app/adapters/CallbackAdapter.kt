/*
 * Bundles many one-argument callbacks into one function-reference class, where the id field
 * chooses what invoke does with its argument and the bound receiver. Ids 0 to 5 serve the Compose
 * host: queueing end-of-apply listeners, moving Android view focus, turning key events into text
 * edits, and cancelling a continuation. Ids 6 and 7 write login input, and ids 8 and upward write
 * register input, into each view model's state flow through compare-and-set retry loops. The two
 * secondary constructors supply the method name and JVM signature passed to FunctionReferenceImpl,
 * so the reported name matches the branch the id selects.
 */
package app.adapters

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.requireView
import androidx.compose.ui.text.input.CommitTextCommand
import app.focus.FocusDirectionValue
import app.focus.FocusUtils
import app.graphics.LayoutUtils
import app.ui.platform.ComposeHostView
import kotlinx.coroutines.CancellableContinuation
import pe.gartarex.driver.presentation.auth.LoginViewModelCompose
import pe.gartarex.driver.presentation.auth.RegisterViewModel

/**
 * The id is fixed at construction and every invoke call dispatches on it. The receiver must have
 * the type that branch casts to, or invoke fails with ClassCastException.
 */
class CallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val id: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Id 7 reports onPasswordChange and any other id reports onEmailChange, matching invoke
     * branches 7 and 6. Arity 1 and flags 0 go unchanged to the base class.
     */
    constructor(viewModel: LoginViewModelCompose, id: Int) : this(
        1,
        viewModel,
        LoginViewModelCompose::class.java,
        if (id == 7) "onPasswordChange" else "onEmailChange",
        if (id == 7) "onPasswordChange(Ljava/lang/String;)V" else "onEmailChange(Ljava/lang/String;)V",
        0,
        id,
    )

    /**
     * Name and signature come from the companion lookups. Ids 9 to 15 get their own method name,
     * and id 8 or any unlisted id gets onNombresChange.
     */
    constructor(viewModel: RegisterViewModel, id: Int) : this(
        1,
        viewModel,
        RegisterViewModel::class.java,
        registerMethodName(id),
        registerMethodSignature(id),
        0,
        id,
    )

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val action = p1 as () -> Unit
                val pending = (receiver as ComposeHostView).endApplyChangesListeners
                // The contains check keeps one listener from being added to the pending list twice
                // when this runs more than once.
                if (!pending.contains(action)) {
                    pending.add(action)
                }
                return Unit
            }

            1 -> {
                val direction = (p1 as FocusDirectionValue).value
                val host = receiver as ComposeHostView
                var handled = false
                // A direction matching value 7 or 8 skips the search entirely, so the result stays
                // false.
                if (!FocusDirectionValue.isSame(direction, 7) && !FocusDirectionValue.isSame(direction, 8)) {
                    // A direction with no Android equivalent throws instead of searching.
                    val androidDirection = FocusUtils.toAndroidDirection(direction) ?: throw IllegalStateException("Invalid focus direction")
                    val bounds = host.layoutCoords()
                    val rect: Rect? = if (bounds != null) LayoutUtils.toAndroidRect(bounds) else null
                    val focusFinder: FocusFinder = FocusFinder.getInstance()
                    // With no layout bounds, the search starts from the view currently focused
                    // inside the host. Otherwise it starts from the host's bounds, converted to an
                    // Android Rect.
                    val nextFocus: View? = when {
                        rect == null -> focusFinder.findNextFocus(
                            host,
                            host.findFocus(),
                            androidDirection
                        )

                        else -> focusFinder.findNextFocusFromRect(
                            host,
                            rect,
                            androidDirection
                        )
                    }
                    if (nextFocus != null) {
                        // The result is whatever requestViewFocus reports. With no candidate view
                        // it stays false.
                        handled = FocusUtils.requestViewFocus(nextFocus, androidDirection, rect)
                    }
                }
                return handled
            }

            2 -> {
                val keyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val input = receiver as D.TextFieldKeyInput
                val command: CommitTextCommand?
                if (keyEvent.action == android.view.KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val combiner = input.deadKeyCombiner
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // Remember the dead key until the next character arrives
                        combiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        // A dead key commits nothing yet. Because the event is still a key-down,
                        // it goes on to the key-mapping lookup below.
                        codePoint = null
                    } else {
                        val deadChar = combiner.deadKeyCode
                        if (deadChar != null) {
                            // The stored accent is cleared before combining, so it affects only
                            // this one character.
                            combiner.deadKeyCode = null
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            // getDeadChar returns 0 when the accent and character have no combined
                            // form. In that case the plain character is committed and the accent
                            // is dropped.
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    command = if (codePoint != null) {
                        // The code point becomes a one-code-point string, committed with new
                        // cursor position 1, which places the cursor after the inserted text.
                        CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    command = null
                }
                val selectionState = input.selectionState
                val editable = input.editable
                var handled = false
                if (command != null) {
                    // In a read-only field the typed character is not applied and handled stays
                    // false.
                    if (editable) {
                        input.applyCommands(listOf(command))
                        selectionState.cachedX = null
                        handled = true
                    }
                } else if (keyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                    // This is reached only for key-down events that produced no text, dead keys
                    // included. A commandOf result of 0 means the key has no command and handled
                    // stays false.
                    val keyCommand = input.keyMapping.commandOf(keyEvent)
                    if (keyCommand != 0) {
                        // Codes 18 to 25 and 44 to 48 count as text-changing and run only in
                        // editable fields. For example, code 20 in a read-only field does nothing
                        // and returns false, while code 5 runs either way.
                        val changesText = when (keyCommand) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!changesText || editable) {
                            // consumed starts true and is handed to the action, and its final
                            // value becomes the return value.
                            val consumed = kotlin.jvm.internal.Ref.BooleanRef()
                            consumed.element = true
                            val keyAction = D.KeyCommandAction(keyCommand, input, consumed)
                            val layout = input.layoutState.layout
                            val value = input.value
                            val mapping = input.offsetMapping
                            val preparedSelection = H.TextFieldPreparedSelection(value, mapping, layout, selectionState)
                            keyAction.invoke(preparedSelection)
                            // onValueChange fires only when the action changed the selection or
                            // the text, so an unchanged key press sends no new value.
                            if (preparedSelection.selection != value.selection || preparedSelection.text != value.annotatedString) {
                                input.onValueChange.invoke(value.copy(preparedSelection.text, preparedSelection.selection))
                            }
                            // This is set after each executed command, whether or not the value
                            // changed.
                            input.undoState?.forceNextSnapshot = true
                            handled = consumed.element
                        }
                    }
                }
                return handled
            }

            3 -> {
                val direction = (p1 as FocusDirectionValue).value
                val node = receiver as X0.InteropFocusNode
                val embeddedView: View = X0.InteropFocus.viewOf(node)
                // If focus is already on or inside the view, Default is returned without a new
                // request.
                return if (embeddedView.isFocused || embeddedView.hasFocus()) {
                    FocusRequester.Default
                } else {
                    val focusOwner = (node.requireView() as ComposeHostView).focusOwner
                    val hostView = node.requireView()
                    // The view is asked to take focus with the converted direction and the rect
                    // computed from focusOwner, hostView and embeddedView. A refusal returns
                    // Cancel.
                    if (FocusUtils.requestViewFocus(embeddedView, FocusUtils.toAndroidDirection(direction), X0.InteropFocus.focusRect(focusOwner, hostView, embeddedView))) {
                        FocusRequester.Default
                    } else {
                        FocusRequester.Cancel
                    }
                }
            }

            4 -> {
                val direction = (p1 as FocusDirectionValue).value
                val node = receiver as X0.InteropFocusNode
                val embeddedView: View = X0.InteropFocus.viewOf(node)
                // When the view holds no focus there is nothing to move out of, so Default is
                // returned.
                if (!embeddedView.hasFocus()) {
                    return FocusRequester.Default
                } else {
                    val focusOwner = (node.requireView() as ComposeHostView).focusOwner
                    val hostView = node.requireView()
                    // A view that is not a ViewGroup has no children to move between, so focus
                    // goes straight back to the host. If the host refuses, the call throws.
                    if (embeddedView !is ViewGroup) {
                        return if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        } else {
                            FocusRequester.Default
                        }
                    } else {
                        val rect = X0.InteropFocus.focusRect(focusOwner, hostView, embeddedView)
                        // A direction without an Android equivalent searches downward.
                        val androidDirection = FocusUtils.toAndroidDirection(direction) ?: View.FOCUS_DOWN
                        val focusFinder: FocusFinder = FocusFinder.getInstance()
                        val focusedChild = node.lastFocusedChild
                        // The search starts from lastFocusedChild when one is recorded, and
                        // otherwise from the rect.
                        val nextFocus: View? = when {
                            focusedChild != null -> focusFinder.findNextFocus(
                                hostView as ViewGroup,
                                focusedChild,
                                androidDirection
                            )

                            else -> focusFinder.findNextFocusFromRect(
                                hostView as ViewGroup,
                                rect,
                                androidDirection
                            )
                        }
                        // A candidate inside the view gets focus and Cancel is returned, which
                        // keeps focus inside. A missing or outside candidate sends focus back to
                        // the host, which must accept it or the call throws.
                        return if (nextFocus != null && X0.InteropFocus.contains(embeddedView, nextFocus)) {
                            nextFocus.requestFocus(androidDirection, rect)
                            FocusRequester.Cancel
                        } else if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        } else {
                            FocusRequester.Default
                        }
                    }
                }
            }

            5 -> {
                // The continuation is cancelled with the passed Throwable as its cause.
                val error = p1 as Throwable
                (receiver as CancellableContinuation<*>).cancel(error)
                return Unit
            }

            6 -> {
                val text = p1 as String
                val loginViewModelCompose = receiver as LoginViewModelCompose
                // The loop rereads the state and retries until compareAndSet succeeds, so an
                // update made by another thread between read and write is not overwritten. Editing
                // the email also clears errorMessage.
                do {
                    val stateFlow = loginViewModelCompose._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(email = text, errorMessage = null)))
                return Unit
            }

            7 -> {
                val text = p1 as String
                val loginViewModelCompose = receiver as LoginViewModelCompose
                // This uses the same retry loop as the email branch. Changing the password also
                // clears errorMessage.
                do {
                    val stateFlow = loginViewModelCompose._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(password = text, errorMessage = null)))
                return Unit
            }

            8 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                // Register fields are updated without touching any error message, unlike the login
                // fields.
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(firstName = text)))
                return Unit
            }

            9 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(lastName = text)))
                return Unit
            }

            10 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                    // Non-digits are stripped, so "98-765 432" is stored as "98765432". The filter
                    // reruns on each retry with the same result.
                    val digits = text.filter { it.isDigit() }
                } while (!stateFlow.compareAndSet(value, value.copy(documentNumber = digits)))
                return Unit
            }

            11 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                    // The phone is filtered the same way, so "+51 987" is stored as "51987".
                    val digits = text.filter { it.isDigit() }
                } while (!stateFlow.compareAndSet(value, value.copy(phone = digits)))
                return Unit
            }

            12 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(email = text)))
                return Unit
            }

            13 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, value.copy(password = text)))
                return Unit
            }

            14 -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                    // The chosen type is looked up by identity in the current list. An unknown
                    // identity gives null, which clears the plate.
                    val mobilityType = value.mobilityTypes.firstOrNull { it.identity == text }
                } while (
                    !stateFlow.compareAndSet(
                        value,
                        value.copy(
                            mobilityType = text,
                            // The plate is kept only for mobility types that need one
                            plate = if (mobilityType?.requierePlaca == true) value.plate else "",
                        ),
                    )
                )
                return Unit
            }

            else -> {
                val text = p1 as String
                val registerViewModel = receiver as RegisterViewModel
                do {
                    val stateFlow = registerViewModel._uiState
                    val value = stateFlow.value
                    // This branch also serves id 15 and any id not matched above. "abc123" is
                    // stored as "ABC123", since Kotlin's uppercase() uses the invariant locale.
                    val plate = text.uppercase()
                } while (!stateFlow.compareAndSet(value, value.copy(plate = plate)))
                return Unit
            }
        }
    }

    private companion object {
        /**
         * Id 8 and any unlisted id map to onNombresChange, matching invoke, whose id 8 branch
         * writes firstName.
         */
        fun registerMethodName(id: Int): String = when (id) {
            9 -> "onApellidosChange"
            10 -> "onDniChange"
            11 -> "onCelularChange"
            12 -> "onEmailChange"
            13 -> "onPasswordChange"
            14 -> "onTipoMovilidadChange"
            15 -> "onPlacaChange"
            else -> "onNombresChange"
        }

        /**
         * Each entry pairs with the same id's name above. Every signature describes a method that
         * takes one String and returns void.
         */
        fun registerMethodSignature(id: Int): String = when (id) {
            9 -> "onApellidosChange(Ljava/lang/String;)V"
            10 -> "onDniChange(Ljava/lang/String;)V"
            11 -> "onCelularChange(Ljava/lang/String;)V"
            12 -> "onEmailChange(Ljava/lang/String;)V"
            13 -> "onPasswordChange(Ljava/lang/String;)V"
            14 -> "onTipoMovilidadChange(Ljava/lang/String;)V"
            15 -> "onPlacaChange(Ljava/lang/String;)V"
            else -> "onNombresChange(Ljava/lang/String;)V"
        }
    }
}
