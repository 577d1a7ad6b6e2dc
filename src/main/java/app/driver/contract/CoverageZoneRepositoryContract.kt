package app.driver.contract

import app.driver.result.Result
import app.model.CoverageZone

/** The zones where the service operates. */
interface CoverageZoneRepositoryContract {

    suspend fun fetchZones(): Result<List<CoverageZone>>
}
