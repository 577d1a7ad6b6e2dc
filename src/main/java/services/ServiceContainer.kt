/*
 * Another name for BillingUseCase in this package; both name one type.
 */
package services

typealias ServiceContainer = app.trips.BillingUseCase
