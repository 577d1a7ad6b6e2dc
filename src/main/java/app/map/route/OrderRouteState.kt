package app.map.route

/** The leg of the trip the map routes: to the pickup, then to the destination. */
enum class OrderRouteState {
    TO_PICKUP,
    TO_DESTINATION,
}
