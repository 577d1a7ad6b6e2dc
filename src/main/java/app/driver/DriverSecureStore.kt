/*
 * Keeps the driver's profile in encrypted shared preferences and exposes a signal flow that fires
 * when they change. The preferences are opened once, when the object is constructed, and any
 * failure there is logged and rethrown, so the constructor either yields a working store or
 * throws. The `changes` flow hands its producer to SecurePrefsFlowBuilder, which listens on
 * `prefs`. `saveDriver` writes all profile fields in one edit.
 */
package app.driver

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.log.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class DriverSecureStore(
    context: Context
) : SecureStore {

    val prefs: SharedPreferences =
        try {
            // The master key uses AES-256-GCM, and the preference file is encrypted with it: key
            // names use AES-256-SIV and values use AES-256-GCM.
            val masterKeyAlias =
                MasterKey.Builder(context)
                    .setKeyScheme(
                        MasterKey.KeyScheme.AES256_GCM
                    )
                    .build()

            EncryptedSharedPreferences.create(
                context,
                "fleetapp_driver_secure_prefs",
                masterKeyAlias,

                EncryptedSharedPreferences
                    .PrefKeyEncryptionScheme
                    .AES256_SIV,

                EncryptedSharedPreferences
                    .PrefValueEncryptionScheme
                    .AES256_GCM
            )

        } catch (e: Exception) {

            // Any exception from key or file creation is logged first and then wrapped, so callers
            // see one RuntimeException type that carries the cause.
            AppLogger.logError()

            throw RuntimeException(
                "Failed to create encrypted preferences",
                e
            )
        }

    // -------------------------
    // CHANGES
    // -------------------------

    val changes:
            Flow<Unit> =

        callbackFlow {

            // callbackFlow is cold, so each collector registers its own listener. conflate keeps
            // only the newest pending Unit when a collector is slow.
            SecurePrefsFlowBuilder(this@DriverSecureStore)
                .build(this)

        }.conflate()

    // -------------------------
    // WRITE
    // -------------------------

    fun saveDriver(
        nombres: String,
        apellidos: String,
        email: String,
        celular: String,
        dni: String,
        ciudad: String,
        tipoMovilidad: String,
        placaVehiculo: String,
        photoUrl: String
    ) {

        // All nine fields go into one editor. apply() updates memory at once and writes to disk in
        // the background, so no result or error is returned here.
        prefs.edit()

            .putString(
                "driver_nombres",
                nombres
            )

            .putString(
                "driver_apellidos",
                apellidos
            )

            .putString(
                "driver_email",
                email
            )

            .putString(
                "driver_celular",
                celular
            )

            .putString(
                "driver_dni",
                dni
            )

            .putString(
                "driver_ciudad",
                ciudad
            )

            .putString(
                "driver_tipo_movilidad",
                tipoMovilidad
            )

            .putString(
                "driver_placa",
                placaVehiculo
            )

            .putString(
                "driver_photo_url",
                photoUrl
            )

            .apply()
    }
}
