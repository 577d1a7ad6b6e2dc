package app.driver.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the auth calls (login, register, forgot password): holds the API service. */
class AuthRemote(val api: ApiService)
