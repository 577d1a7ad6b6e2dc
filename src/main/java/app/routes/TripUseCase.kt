package app.routes

import app.driver.domain.TripRepositoryPort
import usecase.UseCase

/**
 * The trip use cases of the home screen over the trip repository (TripRepository); [operation]
 * tells which one the view model holds.
 */
class TripUseCase(override val repository: TripRepositoryPort, val operation: Int) : UseCase
