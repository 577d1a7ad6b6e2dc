// Stand-in for the remoteConfigSettings builder of Firebase Remote Config's Kotlin extensions
// (com.google.firebase:firebase-config-ktx), which no registry serves here.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
