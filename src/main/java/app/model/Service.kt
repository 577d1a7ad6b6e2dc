package app.model

/** A service a mobility type can give, e.g. TAXI, by its identity. */
data class Service(val identity: String)
