package i1

import android.content.Context
import androidx.core.content.ContextCompat

/** Permission checks (androidx.core's ContextCompat). */
object f_2 {
    /** PackageManager.PERMISSION_GRANTED (0) if [permission] is granted, else PERMISSION_DENIED. */
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
