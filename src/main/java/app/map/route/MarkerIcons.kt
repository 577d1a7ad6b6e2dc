package app.map.route

import pe.gartarex.driver.R

/**
 * The vehicle drawn for the driver, chosen by the mobility type. [width] is the heading the artwork
 * is drawn at, in degrees: a marker is turned by the driver's bearing less this (ours face north, 0).
 */
enum class MarkerIcons(val width: Float) {
    AUTO(0f),
    MOTO(0f),
    BICICLETA(0f);

    companion object {
        /** "MOTO" and "BICICLETA" (any case) pick their own icon; any other type is drawn as a car. */
        fun fromKey(key: String?): MarkerIcons = when (key?.trim()?.uppercase()) {
            "MOTO" -> MOTO
            "BICICLETA" -> BICICLETA
            else -> AUTO
        }
    }
}

/** The drawable of each vehicle icon. */
object MarkerIconRes {
    fun resId(icon: MarkerIcons): Int = when (icon) {
        MarkerIcons.AUTO -> R.drawable.ic_marker_car
        MarkerIcons.MOTO -> R.drawable.ic_marker_moto
        MarkerIcons.BICICLETA -> R.drawable.ic_marker_bike
    }
}
