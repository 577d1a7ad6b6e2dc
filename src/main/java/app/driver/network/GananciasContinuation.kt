/*
 * Suspending extension returning whatever the remote API's getGanancias returns.
 */
package app.driver.network

internal suspend fun BillingRepositoryImpl.fetchGanancias() = remote.api.getGanancias()
