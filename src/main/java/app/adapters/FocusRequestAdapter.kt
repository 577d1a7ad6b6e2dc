/*
 * Exposes the host view's requestFocusForOwner as a two-argument function reference that takes a
 * focus direction and a rect.
 */
package app.adapters

import androidx.compose.ui.geometry.Rect
import app.focus.FocusDirectionValue
import app.ui.platform.ComposeHostView

class FocusRequestAdapter(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    /**
     * Either argument may be null, because the nullable casts pass null through unchanged.
     */
    override fun invoke(direction: Any?, rect: Any?): Any? {
        return (receiver as ComposeHostView).requestFocusForOwner(direction as FocusDirectionValue?, rect as Rect?)
    }
}
