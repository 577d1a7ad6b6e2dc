/*
 * Groups today, week and month earnings; printing nests each period's own toString.
 */
package app.model

data class DriverEarnings(val today: EarningsPeriod, val week: EarningsPeriod, val month: EarningsPeriod) {
    override fun toString() = "DriverEarnings(hoy=$today, semana=$week, mes=$month)"
}
