package app.model

/** Who pays whom in a settlement; DESCONOCIDO stands for any value the app does not know. */
enum class SettlementDirection {
    GARTAREX_A_CONDUCTOR,
    CONDUCTOR_A_GARTAREX,
    DESCONOCIDO
}
