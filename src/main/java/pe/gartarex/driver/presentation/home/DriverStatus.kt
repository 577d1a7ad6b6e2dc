package pe.gartarex.driver.presentation.home

import app.model.DriverProfile

// The profile's two statuses as home reads them: STATUS is the availability (DISPONIBLE,
// NO_DISPONIBLE, OCUPADO), CURRENT_STATUS the account's service status (BRINDAR_SERVICIO,
// PENDIENTE_APROBACION, NO_BRINDAR_SERVICIO).

/** STATUS: whether the driver takes requests. */
val DriverProfile.availabilityStatus: String get() = accountStatus

/** CURRENT_STATUS: whether the account may give service. */
val DriverProfile.serviceStatus: String get() = operationalStatus

/** The account still awaits approval. */
val DriverProfile.pendingApproval: Boolean get() = operationalStatus.equals("PENDIENTE_APROBACION", ignoreCase = true)
