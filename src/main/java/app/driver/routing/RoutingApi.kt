package app.driver.routing

import pe.gartarex.driver.data.remote.routing.OsrmRouteResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The OSRM routing server: a driving route through the points in [coords] ("lng,lat;lng,lat"). */
interface RoutingApi {

    @GET("route/v1/driving/{coords}")
    suspend fun getRoute(
        @Path("coords") coords: String,
        @Query("overview") overview: String,
        @Query("geometries") geometries: String,
        @Query("steps") steps: Boolean,
    ): OsrmRouteResponse
}
