/*
 * Holds home screen figures: raw numbers alongside several strings already formatted for display.
 */
package app.home.jobs

data class HomeStats(
    val rating: Float,
    val ratingDisplay: String,
    val totalViajes: Int,
    val horasEnLineaDisplay: String,
    val gananciasMontoDisplay: String,
    val gananciasMeta: Double,
    val gananciasPorcentaje: Int
)
