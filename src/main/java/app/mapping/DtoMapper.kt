package app.mapping

import app.driver.location.LocationUpdate
import app.model.CoverageZone
import org.json.JSONArray
import pe.gartarex.driver.data.remote.dto.UbicacionRequest

object DtoMapper {

    /**
     * Each zone is an object {"id", "nombre", "poligono": [{"lat", "lng"}, ...]}. Vertices are kept
     * as (lat, lng) pairs, the order CoverageZone.contains is called with; a vertex missing either
     * coordinate, and an element that is not an object, are skipped.
     */
    fun parseCoverageZones(data: JSONArray): List<CoverageZone> {
        val zones = ArrayList<CoverageZone>(data.length())
        for (i in 0 until data.length()) {
            val zone = data.optJSONObject(i) ?: continue
            val vertices = zone.optJSONArray("poligono") ?: JSONArray()
            val polygon = ArrayList<Pair<Double, Double>>(vertices.length())
            for (j in 0 until vertices.length()) {
                val vertex = vertices.optJSONObject(j) ?: continue
                val lat = vertex.optDouble("lat")
                val lng = vertex.optDouble("lng")
                if (!lat.isNaN() && !lng.isNaN()) polygon.add(lat to lng)
            }
            zones.add(CoverageZone(zone.optInt("id"), zone.optString("nombre"), polygon))
        }
        return zones
    }

    /** The position of the driver on the trip [solicitudId]. */
    fun toUbicacionRequest(update: LocationUpdate, solicitudId: Int): UbicacionRequest =
        UbicacionRequest(
            lat = update.lat,
            lng = update.lng,
            accuracy = update.accuracy,
            solicitudId = solicitudId,
        )
}
