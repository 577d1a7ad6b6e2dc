/*
 * Holds the driver remote source and error mapper for the status contract;
 * ChangeStatusContinuation reads remote from it to send status changes.
 */
package app.driver.network

import app.driver.contract.DriverStatusRepositoryContract
import app.driver.error.ErrorMapper
import app.driver.remote.DriverRemoteSource

class DriverStatusRepository(
    val remote: DriverRemoteSource,
    errorMapper: ErrorMapper,
) : BaseRepository(errorMapper), DriverStatusRepositoryContract
