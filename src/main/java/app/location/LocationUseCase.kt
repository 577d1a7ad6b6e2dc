package app.location

import app.driver.contract.TripRepositoryContract

/**
 * The driver-status use cases over the driver repository (TripRepository, PUT conductor/status);
 * [operation] tells which one the view model holds.
 */
class LocationUseCase(val repository: TripRepositoryContract, val operation: Int)
