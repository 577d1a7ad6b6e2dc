package routing

/** A route map's cache slot, made once per map; the map keeps no route in it. */
class RouteCache
