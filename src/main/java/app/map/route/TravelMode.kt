package app.map.route

/**
 * How a map frames the trip: DRIVING follows the driver (the route ahead takes the lower part of the
 * map), OVERVIEW fits the driver and the destination in view.
 */
enum class TravelMode {
    DRIVING,
    OVERVIEW,
}
