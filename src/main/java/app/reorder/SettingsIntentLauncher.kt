/*
 * One callable whose result depends on kind. Kind 0 reports whether the app is exempt from battery
 * optimization, kinds 1 to 3 try to open system settings screens and return Unit, and any other
 * kind reports whether a location permission is granted. The screen-opening kinds build intents in
 * fallback order, start them one at a time until one succeeds, and log through SettingsLauncherLog
 * when none does.
 */
package app.reorder

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.util.Locale
import app.render.SettingsLauncherLog

class SettingsIntentLauncher(
    val context: Context,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The result is the Boolean from PowerManager for this app's own package name.
        0 -> (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

        1 -> {
            val ctx = context
            // All three slots are filled below, so filterNotNull keeps every intent, and the order
            // is the fallback order: request dialog, exemption list, app details.
            val intents: Array<Intent?> = arrayOfNulls<Intent>(3)
            run {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intents[0] = intent
                intent.data = Uri.parse("package:" + ctx.packageName)
                // FLAG_ACTIVITY_NEW_TASK is set on each intent because context need not be an
                // Activity, and starting an activity from a non-Activity context without it can
                // throw.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val intent2 = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                intents[1] = intent2
                intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val intent3 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intents[2] = intent3
                intent3.data = Uri.parse("package:" + ctx.packageName)
                intent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // пробуем экраны по очереди, пока один не откроется
            var opened = false
            for (intent in intents.filterNotNull()) {
                // runCatching turns a failed start, such as no activity handling the intent, into
                // a failure so the next intent is tried; the first success ends the loop.
                if (runCatching { ctx.startActivity(intent) }.isSuccess) {
                    opened = true
                    break
                }
            }

            if (!opened) {
                // Reached only when every intent failed.
                SettingsLauncherLog.warnNotOpened(arrayOf<Any?>("battery optimization"))
            }
            Unit
        }

        2 -> {
            val ctx = context
            // Lowercased with Locale.ROOT so the substring checks below do not depend on the
            // device's locale.
            val m = Build.MANUFACTURER.lowercase(Locale.ROOT)
            val list = ArrayList<Intent>()
            // The branches are exclusive, so at most one manufacturer-specific autostart screen is
            // added, ahead of the generic one.
            if (m.contains("xiaomi", false) || m.contains("redmi", false) ||
                m.contains("poco", false)
            ) {
                list.add(
                    Intent().apply {
                        component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } else if (m.contains("huawei", false) || m.contains("honor", false)) {
                list.add(
                    Intent().apply {
                        component = ComponentName(
                            "com.huawei.systemmanager",
                            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } else if (m.contains("oppo", false) || m.contains("realme", false)) {
                list.add(
                    Intent().apply {
                        component = ComponentName(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            } else if (m.contains("vivo", false)) {
                list.add(
                    Intent().apply {
                        component = ComponentName(
                            "com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
            }
            // App details is appended for every manufacturer, so the list is never empty; an
            // unmatched manufacturer tries only this screen.
            list.add(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:" + ctx.packageName)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )

            // пробуем экраны по очереди, пока один не откроется
            var opened = false
            for (intent in list) {
                if (runCatching { ctx.startActivity(intent) }.isSuccess) {
                    opened = true
                    break
                }
            }

            if (!opened) {
                SettingsLauncherLog.warnNotOpened(arrayOf<Any?>("autostart"))
            }
            Unit
        }

        // There is no fallback here: one attempt, logged on failure. The if without else makes the
        // run block, and so invoke, return Unit.
        3 -> run {
            val ctx = context
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.parse("package:" + ctx.packageName)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            val r = runCatching { ctx.startActivity(intent) }

            if (r.exceptionOrNull() != null) {
                SettingsLauncherLog.appDetailsFailed(emptyArray<Any?>())
            }
        }

        else -> {
            // Any kind outside 0 to 3, negative ones included, lands here; both permissions are
            // checked before they are combined.
            val ctx = context
            // Either fine or coarse location is enough for true.
            val d = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val d2 = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val r = d || d2
            r
        }
    }
}
