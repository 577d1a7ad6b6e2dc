/*
 * Earnings and trip count for one period, with an untyped breakdown map.
 */
package app.model

data class EarningsPeriod(val earnings: Double, val trips: Int, val breakdown: Map<String, Any>) {
    override fun toString() = "EarningsPeriod(ganancia=$earnings, viajes=$trips, desglose=$breakdown)"
}
