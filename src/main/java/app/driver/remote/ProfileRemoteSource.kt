package app.driver.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the public lookups used when registering (mobility types): holds the API service. */
class ProfileRemoteSource(val api: ApiService)
