/*
 * Holds a city's id and two names; toString prints Spanish field labels.
 */
package app.model

data class City(val cityId: Int, val identityName: String, val name: String) {
    override fun toString() = "Ciudad(id=$cityId, identityName=$identityName, nombre=$name)"
}
