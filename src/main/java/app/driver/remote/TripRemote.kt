package app.driver.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the trip-step calls and the active trip: holds the API service. */
class TripRemote(val api: ApiService)
