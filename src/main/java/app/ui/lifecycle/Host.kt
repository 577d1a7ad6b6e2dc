package app.ui.lifecycle

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The Android view that holds an interop [view] inside compose content (ui's AndroidViewHolder,
 * which is internal there); [isDrawing] is true while compose draws it into its own canvas.
 */
class Host(context: Context, val view: View) : FrameLayout(context) {
    var isDrawing: Boolean = false

    init {
        addView(view)
    }
}
