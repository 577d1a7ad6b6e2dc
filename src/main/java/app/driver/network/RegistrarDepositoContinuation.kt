/*
 * Wraps account and amount in a DepositoRequest and sends it through the remote API.
 */
package app.driver.network

import pe.gartarex.driver.data.remote.dto.DepositoRequest

internal suspend fun BillingRepositoryImpl.registrarDeposito(account: String, amount: Double) =
    remote.api.registrarDeposito(DepositoRequest(account, amount))
