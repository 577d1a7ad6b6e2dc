package app.model

/** State of a settlement; DESCONOCIDO stands for any value the app does not know. */
enum class SettlementStatus {
    PENDIENTE,
    PAGADA,
    RECHAZADA,
    DESCONOCIDO
}
