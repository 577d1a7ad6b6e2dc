package app.driver.network

import app.driver.remote.DriverRemoteSourceImpl

/**
 * remote must be a DriverRemoteSourceImpl, otherwise the cast throws ClassCastException.
 */
private suspend fun ProfileRepository.profileCall() = (remote as DriverRemoteSourceImpl).service.getProfile()
