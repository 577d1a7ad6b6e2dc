// Stand-in for Toasty (es.dmoral.toasty, GrenderG/Toasty), which no registry serves here: its error toast is a
// plain Android Toast with the same text and duration (no red styling, no icon). Robolectric's ShadowToast reads it.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    @JvmStatic
    fun error(context: Context, message: CharSequence, duration: Int): Toast =
        Toast.makeText(context, message, duration)
}
