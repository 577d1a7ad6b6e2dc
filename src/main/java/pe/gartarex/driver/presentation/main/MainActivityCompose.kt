package pe.gartarex.driver.presentation.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.PermissionChecker
import androidx.lifecycle.lifecycleScope
import answer.AnswerStateFactory
import kotlinx.coroutines.launch
import mainui.MainActivityBase
import mainui.SessionTask
import app.driver.DriverSecureStore
import app.driver.store.DriverRepository
import app.account.StatusMessageLambda

class MainActivityCompose : MainActivityBase() {

    lateinit var sessionStore: DriverRepository
    lateinit var appNavigator: AnswerStateFactory

    // Registra el launcher del permiso antes de que la actividad llegue a STARTED
    // Registering at or after STARTED throws, so this must run in the constructor, before
    // onCreate moves the lifecycle forward. The answer needs no follow-up: a notification is only
    // posted while the permission is granted.
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // POST_NOTIFICATIONS needs a runtime request only from API 33; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        val token = (sessionStore.store as DriverSecureStore).prefs.getString("auth_token", "")
        // A null or empty token counts as no session.
        val hasSession = (token ?: "").length > 0

        if (hasSession) {
            // The session task runs in the activity's lifecycle scope and is cancelled with it.
            lifecycleScope.launch { SessionTask(this@MainActivityCompose).run() }
        }

        val statusContent = StatusMessageLambda(3, hasSession)
        setContent { statusContent() }
    }
}
