/*
 * Suspending extension returning whatever the remote API's solicitarLiquidacion returns.
 */
package app.driver.network

internal suspend fun BillingRepositoryImpl.solicitarLiquidacion() = remote.api.solicitarLiquidacion()
