// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config), which no
// registry serves here. It keeps the settings and defaults the app gives it; there is no Remote Config server,
// so a fetch brings no new values and activates nothing. The tasks are the real Play services Tasks.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    @Volatile
    private var defaults: Map<String, Any> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = HashMap(defaults)
        return Tasks.forResult(null)
    }

    /** Completes with false, as the library does when the fetch brings nothing new to activate. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val default by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = default
    }
}
