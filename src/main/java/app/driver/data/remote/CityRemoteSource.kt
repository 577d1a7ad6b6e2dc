package app.driver.data.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the city lookups: holds the API service. */
class CityRemoteSource(val api: ApiService)
