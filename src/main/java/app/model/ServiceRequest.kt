package app.model

/** A trip request as home and its jobs name it. */
typealias ServiceRequest = Solicitud
