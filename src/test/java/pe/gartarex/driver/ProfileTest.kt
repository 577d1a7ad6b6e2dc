package pe.gartarex.driver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.driver.DriverSecureStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileTest {
    @get:Rule val app = AppRule()

    private val email = "ana.quispe@gartarex.test"

    private fun prefs() = DriverSecureStore(ApplicationProvider.getApplicationContext()).prefs

    private fun openProfile() {
        app.launch()
        app.logIn(email, "ana12345")
        app.waitForText("Inicio")
        app.compose.onNodeWithText("Perfil").performClick()
        app.waitForText("Ana Quispe Rojas")
    }

    /**
     * "Cambiar foto" → "Tomar foto", then the device's camera app: it writes a JPEG to the Uri the
     * app passed (EXTRA_OUTPUT) and answers RESULT_OK.
     */
    private fun takePhoto(jpeg: ByteArray) {
        // The menu item must be tapped before the shadow records the capture request.
        app.compose.onNodeWithContentDescription("Foto de perfil").performClick()
        app.compose.onNodeWithText("Tomar foto").performClick()
        app.compose.waitForIdle()
        app.scenario!!.onActivity { activity ->
            val shadow = shadowOf(activity)
            // Pops started-for-result activities until the capture request, skipping any others.
            // first throws if the sequence ends without one.
            val capture = generateSequence { shadow.nextStartedActivityForResult }
                .first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }.intent
            @Suppress("DEPRECATION")
            val uri = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Writes the bytes to the Uri the app gave, as the camera app would.
            activity.contentResolver.openOutputStream(uri)!!.use { it.write(jpeg) }
            // Answers the recorded request with RESULT_OK and an empty Intent, since the photo
            // already sits at the Uri.
            shadow.receiveResult(capture, Activity.RESULT_OK, Intent())
        }
    }

    /** The stand-in's photo [n] of Ana is stored, cached as her profile's URL and fetched by the avatar. */
    private fun waitForPhoto(n: Int) {
        // For n = 2 the name is conductor-1-2.jpg, so the second wait needs a name the first
        // upload did not produce.
        val name = "conductor-1-$n.jpg"
        app.compose.waitUntil(10_000) {
            app.compose.waitForIdle() // runs the main looper, where the avatar's image request starts
            // Both parts are required: the stored URL shows the upload, and at least one GET of
            // that file shows the avatar fetched it.
            app.standIns.backend.driver(email).fotoUrl?.endsWith("/fotos/$name") == true &&
                app.standIns.backend.calls("GET fotos/$name") > 0
        }
        // The app's cached URL must equal the backend's URL in full, not only end with the name.
        assertEquals(app.standIns.backend.driver(email).fotoUrl, prefs().getString("driver_photo_url", null))
    }

    @Test fun profileShowsTheSeededDriversData() {
        openProfile()
        for (text in listOf(email, "987654321", "45678912", "Lima", "MOTO", "AB-1234", "★ 4.8", "TAXI", "ENVIO")) {
            app.waitForText(text)
        }
    }

    @Test fun aPhotoTakenIsUploadedAndShownAndASecondUploadAlsoRuns() {
        openProfile()
        // JPEG + 1 appends one byte, so the two uploads differ in content.
        takePhoto(JPEG + 1)
        app.waitForText("Foto actualizada")
        waitForPhoto(1)

        takePhoto(JPEG + 2)
        waitForPhoto(2)
    }

    @Test fun logoutReturnsToLoginAndLeavesNoToken() {
        openProfile()
        app.compose.onNodeWithText("Cerrar sesión").performClick()
        app.waitForText("¿Estás seguro? Tendrás que volver a ingresar tus credenciales.")
        // Two nodes read Cerrar sesión; only the clickable one inside the dialog confirms.
        app.compose.onNode(hasText("Cerrar sesión") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        app.waitForText("Ingresar")

        assertNull(prefs().getString("auth_token", null))
    }

    private companion object {
        /** A JPEG's start (SOI, APP0) and end (EOI) markers around a few bytes. */
        val JPEG = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 0, 16, 0xFF.toByte(), 0xD9.toByte())
    }
}
