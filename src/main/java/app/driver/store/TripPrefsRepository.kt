/*
 * Stores one pending trip request in the trip SharedPreferences, reads it back as an
 * ActiveTripSession, and erases it. saveTripRequest, loadTripRequest and clearTripData share one
 * fixed set of fifteen keys. A positive solicitud_id marks that a request is stored, so
 * loadTripRequest returns null after clearTripData. Coordinates are written as raw Double bits in
 * Long slots, and fares are written as Float.
 */
package app.driver.store

import app.driver.TripPrefsStore
import app.model.Fare
import app.trip.ActiveTripSession
import app.trip.GeoPoint

class TripPrefsRepository(private val prefs: TripPrefsStore) {

    fun loadTripRequest(): ActiveTripSession? {
        // An absent key yields -1, and a stored id of 0 or below also counts as no request, so
        // both cases return null before any other key is read.
        val tripId = prefs.prefs.getInt("solicitud_id", -1)
        if (tripId <= 0) return null
        // Missing strings fall back to TAXI, a 30-second timeout, "0" for the price and ""
        // elsewhere. The origin is built only when both of its coordinates are non-zero; the
        // destination is built when either one is. For example, lat -12.05 with lng 0.0 gives no
        // origin but does give a destination point. Fares come back widened from Float, so 12.34
        // reads as about 12.3400001.
        return ActiveTripSession(
            solicitudId = tripId,
            tipoServicio = prefs.prefs.getString("tipo_servicio", "TAXI") ?: "TAXI",
            timeoutSeg = prefs.prefs.getInt("timeout_seg", 30),
            lugarInicio = prefs.prefs.getString("start_trip", "") ?: "",
            lugarDestino = prefs.prefs.getString("start_end", "") ?: "",
            precioDisplay = prefs.prefs.getString("total_price", "0") ?: "0",
            riderName = prefs.prefs.getString("rider_name", "") ?: "",
            riderPhone = prefs.prefs.getString("rider_phone", "") ?: "",
            origen = if (prefs.readTripDouble("lat_origen") != 0.0 && prefs.readTripDouble("lng_origen") != 0.0)
                GeoPoint(prefs.readTripDouble("lat_origen"), prefs.readTripDouble("lng_origen")) else null,
            destino = if (prefs.readTripDouble("lat_destino") != 0.0 || prefs.readTripDouble("lng_destino") != 0.0)
                GeoPoint(prefs.readTripDouble("lat_destino"), prefs.readTripDouble("lng_destino")) else null,
            cobros = Fare(
                cobrarCliente = prefs.prefs.getFloat("cobrar_cliente", 0.0f).toDouble(),
                driverRecibe = prefs.prefs.getFloat("driver_recibe", 0.0f).toDouble(),
                entregarGartarex = prefs.prefs.getFloat("entregar_gartarex", 0.0f).toDouble()
            )
        )
    }

    /**
     * Writes [session] under exactly the keys loadTripRequest reads (the push's new request), in
     * one apply(). A missing point is written as 0.0, which loadTripRequest reads as none.
     */
    fun saveTripRequest(session: ActiveTripSession) {
        // A null cobros writes all three fares as 0.0f, which loadTripRequest then reads the same
        // as real zero fares.
        prefs.prefs.edit()
            .putInt("solicitud_id", session.solicitudId)
            .putString("tipo_servicio", session.tipoServicio)
            .putInt("timeout_seg", session.timeoutSeg)
            .putString("start_trip", session.lugarInicio)
            .putString("start_end", session.lugarDestino)
            .putString("total_price", session.precioDisplay)
            .putString("rider_name", session.riderName)
            .putString("rider_phone", session.riderPhone)
            .putLong("lat_origen", (session.origen?.latitude ?: 0.0).toRawBits())
            .putLong("lng_origen", (session.origen?.longitude ?: 0.0).toRawBits())
            .putLong("lat_destino", (session.destino?.latitude ?: 0.0).toRawBits())
            .putLong("lng_destino", (session.destino?.longitude ?: 0.0).toRawBits())
            .putFloat("cobrar_cliente", (session.cobros?.cobrarCliente ?: 0.0).toFloat())
            .putFloat("driver_recibe", (session.cobros?.driverRecibe ?: 0.0).toFloat())
            .putFloat("entregar_gartarex", (session.cobros?.entregarGartarex ?: 0.0).toFloat())
            .apply()
    }

    /**
     * Removes exactly the keys loadTripRequest reads. Any new trip key must be added to all three.
     */
    fun clearTripData() {
        // Only these fifteen keys are removed. Other keys in the same TripPrefsStore prefs, such
        // as cuenta_suspendida and pendiente_aprobacion read by SuspensionState, are kept.
        prefs.prefs.edit()
            .remove("solicitud_id")
            .remove("tipo_servicio")
            .remove("timeout_seg")
            .remove("start_trip")
            .remove("start_end")
            .remove("total_price")
            .remove("rider_name")
            .remove("rider_phone")
            .remove("lat_origen")
            .remove("lng_origen")
            .remove("lat_destino")
            .remove("lng_destino")
            .remove("cobrar_cliente")
            .remove("driver_recibe")
            .remove("entregar_gartarex")
            .apply()
    }
}
