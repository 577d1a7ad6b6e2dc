package pe.gartarex.driver.presentation.splash

import androidx.lifecycle.T_2
import androidx.lifecycle.ViewModel
import jobs.Jobs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.SplashDestination
import navigation.SplashDestinationSuspend
import app.driver.store.DriverRepository
import storage.PreferenceStore

class SplashViewModel(
    sessionStore: DriverRepository
) : ViewModel() {

    private val _destination = MutableStateFlow<SplashDestination?>(null)
    val destination: StateFlow<SplashDestination?> = _destination.asStateFlow()

    init {
        val token = (sessionStore.store as PreferenceStore).preferences.getString("auth_token", "")
        val hasSession = (token ?: "").length > 0
        // With a stored token the destination is Home synchronously; otherwise it stays null until
        // the launched job resolves it.
        if (hasSession) {
            _destination.value = SplashDestination.Home
        } else {
            Jobs.launch(T_2.j(this), null, null, SplashDestinationSuspend(this, null), 3)
        }
    }
}
