package mainui

import pe.gartarex.driver.presentation.main.MainActivityCompose

/** What the main activity runs when a session is stored: registers the device's push token. */
class SessionTask(private val activity: MainActivityCompose) {

    suspend fun run() {
        activity.appNavigator.run()
    }
}
