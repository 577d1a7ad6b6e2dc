package app.driver.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the coverage zones and the trip's location posts: holds the API service. */
class CoverageRemoteDataSource(val service: ApiService)
