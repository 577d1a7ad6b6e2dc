package C6

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's Remote Config instance, made on first use, and its in-app defaults. */
object RemoteConfigProvider {

    @JvmField
    val remoteConfig: Lazy<FirebaseRemoteConfig> = lazy { FirebaseRemoteConfig.getInstance() }

    /** No Remote Config key is read in the app, so none has an in-app default. */
    @JvmField
    val defaults: Map<String, Any> = emptyMap()
}
