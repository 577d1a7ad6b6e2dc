// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (com.google.firebase:firebase-config),
// which no registry serves here: the fetch interval the app sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        /** The library's default: 12 hours. */
        var minimumFetchIntervalInSeconds: Long = 43200L

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
