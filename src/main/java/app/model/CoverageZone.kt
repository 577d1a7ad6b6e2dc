package app.model

data class CoverageZone(val zoneId: Int, val name: String, val polygon: List<Pair<Double, Double>>) {
    // Ray casting: toggles on every polygon edge crossed by a ray from the point towards +x
    fun contains(x: Double, y: Double): Boolean {
        // Fewer than three vertices enclose no area, so every point counts as outside.
        if (polygon.size < 3) return false
        var inside = false
        // j starts at the last vertex so the closing edge back to the first vertex is also tested.
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val xi = polygon[i].first; val yi = polygon[i].second
            val xj = polygon[j].first; val yj = polygon[j].second
            // The first test guarantees yi != yj, so the division is never by zero. The second
            // test checks the crossing lies right of x.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside
            j = i
        }
        return inside
    }

    override fun toString() = "CoverageZone(id=$zoneId, nombre=$name, polygon=$polygon)"
}
