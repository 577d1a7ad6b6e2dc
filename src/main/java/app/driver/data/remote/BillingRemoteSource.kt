package app.driver.data.remote

import pe.gartarex.driver.data.remote.ApiService

/** Remote source of the billing calls (invoice, earnings, settlements, deposits): holds the API service. */
class BillingRemoteSource(val api: ApiService)
