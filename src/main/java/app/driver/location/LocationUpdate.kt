package app.driver.location

/** One position of the driver: degrees, speed in m/s, bearing in degrees, accuracy in metres when known. */
data class LocationUpdate(
    val lat: Double,
    val lng: Double,
    val speed: Float,
    val bearing: Float,
    val accuracy: Float?,
)
