/*
 * Decides the splash screen's next destination from whether an auth token is stored. A non-empty
 * "auth_token" in the secure store's preferences sets Home right away. Otherwise Login is set from
 * a coroutine. A null destination means the choice is not made yet.
 */
package pe.gartarex.driver.presentation.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.DriverSecureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.SplashDestination
import app.driver.store.DriverRepository

class SplashViewModel(
    sessionStore: DriverRepository
) : ViewModel() {

    private val _destination = MutableStateFlow<SplashDestination?>(null)
    val destination: StateFlow<SplashDestination?> = _destination.asStateFlow()

    init {
        val token = (sessionStore.store as DriverSecureStore).prefs.getString("auth_token", "")
        // A missing token (null) and an empty one both count as no session.
        val hasSession = (token ?: "").length > 0
        if (hasSession) {
            _destination.value = SplashDestination.Home
        } else {
            viewModelScope.launch { _destination.value = SplashDestination.Login }
        }
    }
}
