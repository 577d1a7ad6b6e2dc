package pe.gartarex.driver

import A0.RemoteConfigFetchListener
import app.analytics.core.AnalyticsHolder
import app.di.BaseApplication
import C6.RemoteConfigProvider
import C6.RemoteConfigSettingsInit
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class GartarexDriverApp : BaseApplication(), AppMarker {
    override fun onCreate() {
        super.onCreate()
        // Firebase Analytics takes the application's context before any event is logged.
        AnalyticsHolder.init(this)
        // Remote Config: ajustes, valores por defecto y fetch + activación
        val settings = remoteConfigSettings(RemoteConfigSettingsInit.instance)
        val remoteConfig = RemoteConfigProvider.remoteConfig
        remoteConfig.value.setConfigSettingsAsync(settings)
        remoteConfig.value.setDefaultsAsync(RemoteConfigProvider.defaults)
        remoteConfig.value.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(1))
    }

    interface AppEntryPoint
}
