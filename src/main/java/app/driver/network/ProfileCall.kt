package app.driver.network

import app.driver.data.remote.DriverRemoteApi

/**
 * remoteSource must be a DriverRemoteApi, otherwise the cast throws ClassCastException.
 */
private suspend fun ProfileRepository.profileCall() = (remoteSource as DriverRemoteApi).api.getProfile()
