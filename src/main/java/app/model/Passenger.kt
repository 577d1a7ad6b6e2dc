/*
 * Passenger name and phone; fullName trims, so empty lastNames leaves no trailing space.
 */
package app.model

// Models — Passenger

data class Passenger(val firstNames: String, val lastNames: String, val phone: String) {
    fun fullName() = "$firstNames $lastNames".trim()

    override fun toString() = "Pasajero(nombres=$firstNames, apellidos=$lastNames, phone=$phone)"
}
