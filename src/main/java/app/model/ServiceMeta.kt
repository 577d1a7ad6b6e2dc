package app.model

/**
 * Metadata visual de un servicio.
 *
 * @property label    Etiqueta del servicio.
 * @property emoji    Emoji del servicio.
 * @property colorHex Color en hexadecimal.
 */
data class ServiceMeta(
    val label: String,
    val emoji: String,
    val colorHex: String
)
