/*
 * Lets this package write DriverRepository for app.driver.store.DriverRepository.
 */
package store

typealias DriverRepository = app.driver.store.DriverRepository
