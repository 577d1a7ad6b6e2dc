package app.driver.domain

/** Type under which the trip-session repository (the trip steps and the active trip) is handed out. */
interface TripRepositoryPort
