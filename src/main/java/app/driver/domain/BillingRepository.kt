package app.driver.domain

import app.driver.result.Result
import app.model.DriverBilling
import app.model.DriverEarnings
import app.model.Settlement

/** The driver's billing: the current invoice period, the earnings and the settlements. */
interface BillingRepository {

    suspend fun getCurrentBilling(): Result<DriverBilling>

    suspend fun getEarnings(): Result<DriverEarnings>

    suspend fun getLiquidaciones(): Result<List<Settlement>>
}
