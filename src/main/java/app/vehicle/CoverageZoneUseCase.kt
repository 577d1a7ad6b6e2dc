package app.vehicle

import app.driver.contract.CoverageZoneRepositoryContract

/** The coverage-zone use cases over the coverage-zone repository; [operation] tells which one. */
class CoverageZoneUseCase(val repository: CoverageZoneRepositoryContract, val operation: Int)
