/*
 * Login result pairing a token with the driver profile, authorized services and a pending flag.
 */
package app.model

data class DriverSession(val token: String, val driver: DriverProfile, val authorizedServices: List<Any>, val pending: Boolean) {
    override fun toString() =
        "DriverSession(token=$token, driver=$driver, serviciosAutorizados=$authorizedServices, pendiente=$pending)"
}
