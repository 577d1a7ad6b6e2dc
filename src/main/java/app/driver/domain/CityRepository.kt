package app.driver.domain

import app.driver.result.Result
import app.model.City

/** Finds the city of a position; a position in no known city gives null. */
interface CityRepository {

    suspend fun detectCity(latitude: Double, longitude: Double): Result<City?>
}
