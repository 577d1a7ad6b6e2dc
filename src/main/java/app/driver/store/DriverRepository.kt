/*
 * Maps a DriverProfile to and from the SharedPreferences of a DriverSecureStore. loadProfile reads
 * each key with an empty-string default and builds a profile only when a driver key is stored.
 * saveProfile writes that key itself, hands the name-to-photo fields to saveDriver, then writes
 * the service list and the suspension flag.
 */
package app.driver.store

import app.driver.SecureStore
import app.driver.DriverSecureStore
import app.model.DriverProfile

/**
 * Every method casts store to DriverSecureStore, so any other SecureStore throws
 * ClassCastException.
 */
class DriverRepository(val store: SecureStore) {
    /**
     * Returns null when driver_key is missing or empty. The unnamed positional arguments are fixed
     * literals, so those fields always come back empty or zero whatever was saved.
     */
    fun loadProfile(): DriverProfile? {
        val prefs = (store as DriverSecureStore).prefs
        val firebaseKey = prefs.getString("driver_key", "").orEmpty()
        // Services are stored comma-joined. An empty string maps to an empty list, because
        // splitting "" would yield one blank entry. A name containing a comma comes back as two
        // entries.
        return if (firebaseKey.isEmpty()) null else DriverProfile(
            firebaseKey = firebaseKey,
            firstNames = prefs.getString("driver_nombres", "").orEmpty(),
            lastNames = prefs.getString("driver_apellidos", "").orEmpty(),
            email = prefs.getString("driver_email", "").orEmpty(),
            phone = prefs.getString("driver_celular", "").orEmpty(),
            nationalId = prefs.getString("driver_dni", "").orEmpty(),
            city = prefs.getString("driver_ciudad", "").orEmpty(),
            mobilityType = prefs.getString("driver_tipo_movilidad", "").orEmpty(),
            vehiclePlate = prefs.getString("driver_placa", "").orEmpty(),
            "",
            "",
            "",
            "",
            0.0,
            photoUrl = prefs.getString("driver_photo_url", "").orEmpty(),
            0,
            0.0,
            0,
            "",
            suspended = prefs.getBoolean("cuenta_suspendida", false),
            false,
            authorizedServices = prefs.getString("servicios_autorizados", "").orEmpty().let { raw ->
                if (raw.isEmpty()) emptyList() else raw.split(",")
            }
        )
    }

    /**
     * Each write is its own apply(), and any non-empty driver_key alone makes loadProfile return a
     * profile.
     */
    fun saveProfile(profile: DriverProfile) {
        val secureStore = store as DriverSecureStore
        secureStore.prefs.edit().putString("driver_key", profile.firebaseKey).apply()
        secureStore.saveDriver(profile.firstNames, profile.lastNames, profile.email, profile.phone, profile.nationalId, profile.city, profile.mobilityType, profile.vehiclePlate, profile.photoUrl)
        secureStore.prefs.edit().putString("servicios_autorizados", profile.authorizedServices.joinToString(",")).apply()
        secureStore.prefs.edit().putBoolean("cuenta_suspendida", profile.suspended).apply()
    }
}
