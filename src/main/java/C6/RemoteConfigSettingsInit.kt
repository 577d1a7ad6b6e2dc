package C6

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/** The app's Remote Config settings: values are fetched again at most once an hour. */
object RemoteConfigSettingsInit {

    @JvmField
    val instance: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
        minimumFetchIntervalInSeconds = 3600L
    }
}
