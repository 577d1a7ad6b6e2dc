/*
 * Chooses between the forgot-password dialog and a generic screen helper, keeping either callback
 * arity in one Function<*> field that invoke casts back according to kind.
 */
package app.account

import androidx.compose.runtime.Composable
import app.ui.common.ComposeHelpers
import app.ui.sheet.LoginDialogs

class ScreenContentLambda private constructor(
    private val kind: Int,
    private val title: String,
    private val subtitle: String,
    private val visible: Boolean,
    private val callback: Function<*>,
    private val onClick: () -> Unit,
    private val flags: Int,
) {
    /**
     * Kind 1: the two-string callback goes to ComposeHelpers.showScreen.
     */
    constructor(
        title: String,
        subtitle: String,
        visible: Boolean,
        onResult: (String, String) -> Unit,
        onClick: () -> Unit,
        flags: Int,
    ) : this(1, title, subtitle, visible, onResult, onClick, flags)

    /**
     * Kind 0: visible precedes subtitle here, matching the argument order of ForgotPasswordDialog.
     */
    constructor(
        title: String,
        visible: Boolean,
        subtitle: String,
        onClick: () -> Unit,
        onSend: (String) -> Unit,
        flags: Int,
    ) : this(0, title, subtitle, visible, onSend, onClick, flags)

    @Composable
    operator fun invoke() {
        // The unchecked casts rely on each constructor pairing its kind with the matching callback
        // type.
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            LoginDialogs.ForgotPasswordDialog(title, visible, subtitle, onClick, callback as (String) -> Unit)
        } else {
            @Suppress("UNCHECKED_CAST")
            ComposeHelpers.showScreen(title, subtitle, visible, callback as (String, String) -> Unit, onClick)
        }
    }
}
