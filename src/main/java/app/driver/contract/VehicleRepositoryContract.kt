package app.driver.contract

import app.driver.result.Result
import app.model.TipoMovilidad

/** The mobility types a driver can register with. */
interface VehicleRepositoryContract {

    suspend fun getTiposMovilidad(): Result<List<TipoMovilidad>>
}
