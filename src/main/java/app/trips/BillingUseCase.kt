package app.trips

import app.driver.domain.BillingRepository

/**
 * The billing use cases over the billing repository; [operation] tells which one the view model
 * holds (0 current period, 1 earnings, 2 settlements, 3 register a deposit, 4 request a settlement).
 */
class BillingUseCase(val repository: BillingRepository, val operation: Int)
