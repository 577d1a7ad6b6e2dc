/*
 * Suspending extension returning whatever the remote API's getLiquidaciones returns.
 */
package app.driver.network

internal suspend fun BillingRepositoryImpl.fetchLiquidaciones() = remote.api.getLiquidaciones()
