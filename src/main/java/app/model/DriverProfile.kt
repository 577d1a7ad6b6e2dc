/*
 * Immutable driver profile combining identity, contact, vehicle, account state, rating and
 * online-time fields; fullName joins the name parts for display.
 */
package app.model

/**
 * minutesOnline and onlineTimeDisplay are separate fields, so nothing here keeps them in step.
 */
data class DriverProfile(
    val firebaseKey: String, val firstNames: String, val lastNames: String,
    val email: String, val phone: String, val nationalId: String,
    val city: String, val mobilityType: String,
    val vehiclePlate: String, val vehicleBrand: String, val vehicleColor: String,
    val accountStatus: String, val operationalStatus: String,
    val rating: Double, val photoUrl: String,
    val totalTrips: Int, val evaluation: Double,
    val minutesOnline: Int, val onlineTimeDisplay: String,
    val suspended: Boolean, val active: Boolean,
    val authorizedServices: List<Any>
) {
    /**
     * Joins with one space then trims the ends, so firstNames "Ana" with empty lastNames gives
     * "Ana"; repeated inner spaces stay.
     */
    fun fullName() = "$firstNames $lastNames".trim()

    /**
     * Replaces the generated toString only; equals, hashCode and copy still use every constructor
     * property.
     */
    override fun toString() = "DriverProfile(keyFirebase=$firebaseKey, nombres=$firstNames, apellidos=$lastNames, " +
        "email=$email, celular=$phone, dni=$nationalId, ciudad=$city, tipoMovilidad=$mobilityType, " +
        "placaVehiculo=$vehiclePlate, marcaVehiculo=$vehicleBrand, colorVehiculo=$vehicleColor, " +
        "accountStatus=$accountStatus, operationalStatus=$operationalStatus, ranking=$rating, fotoUrl=$photoUrl, " +
        "totalViajes=$totalTrips, evaluacion=$evaluation, minutosEnLinea=$minutesOnline, " +
        "tiempoEnLineaDisplay=$onlineTimeDisplay, isSuspendido=$suspended, isActive=$active, " +
        "serviciosAutorizados=$authorizedServices)"
}
