package f0

import androidx.compose.ui.focus.FocusRequester

/** The focus requesters a focus enter or exit hook returns (ui's FocusRequester companion). */
object n_2 {
    /** Focus goes where it would by default. */
    @JvmField
    val b: FocusRequester = FocusRequester.Default

    /** The focus move is cancelled. */
    @JvmField
    val c: FocusRequester = FocusRequester.Cancel
}
