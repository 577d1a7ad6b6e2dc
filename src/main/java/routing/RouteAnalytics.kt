package routing

import app.log.AppLogger
import app.map.route.SnapResult

/** Notes in the log each route the map loads, with where the driver stood against the route. */
class RouteAnalytics {
    fun onRouteLoaded(snap: SnapResult?, points: Int) {
        AppLogger.logInfo("route loaded", points, snap?.isOnRoute, snap?.distance)
    }
}
