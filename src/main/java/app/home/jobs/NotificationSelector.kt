package app.home.jobs

import android.app.AlertDialog
import android.content.Context

/** Shows [options] as a list to pick from; picking one closes it. */
internal fun Context.showNotificationSelector(options: List<String>) {
    AlertDialog.Builder(this)
        .setItems(options.toTypedArray()) { dialog, _ -> dialog.dismiss() }
        .show()
}
