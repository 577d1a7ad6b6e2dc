package app.module

import android.content.Context

/** Gives the app component's bindings the application's context. */
class ApplicationModule(@JvmField val context: Context)
