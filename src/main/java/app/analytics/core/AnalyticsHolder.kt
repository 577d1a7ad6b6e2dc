package app.analytics.core

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics instance. The application hands over its context at start
 * ([init]), as Firebase's own start-up provider would.
 */
object AnalyticsHolder {

    @Volatile
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun analytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(checkNotNull(context) { "AnalyticsHolder.init was not called" })
}
