package app.model

// ------------------------------------------------------------------
// TIPO DE MOVILIDAD (categoría general)
// ------------------------------------------------------------------

/**
 * Tipo de movilidad (categoría general).
 * Contiene muchos Service.
 */
data class TipoMovilidad(
    val identity: String,
    val name: String,
    val requierePlaca: Boolean,
    val servicios: MutableList<Service>
)
