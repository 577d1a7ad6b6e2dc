/*
 * Suspending extension returning whatever the remote API's getFacturacion returns.
 */
package app.driver.network

internal suspend fun BillingRepositoryImpl.fetchFacturacion() = remote.api.getFacturacion()
