package app.location

import app.driver.contract.DriverStatusRepositoryContract

/**
 * The driver-status use cases over the driver repository (DriverStatusRepository, PUT conductor/status);
 * [operation] tells which one the view model holds.
 */
class DriverStatusUseCase(val repository: DriverStatusRepositoryContract, val operation: Int)
