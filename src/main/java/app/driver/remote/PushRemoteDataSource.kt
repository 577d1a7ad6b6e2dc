package app.driver.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the push-token registration: holds the API service. */
class PushRemoteDataSource(val service: ApiService)
