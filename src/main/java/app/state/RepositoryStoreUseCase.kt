package app.state

import app.driver.contract.ProfileRepositoryContract
import app.driver.domain.CityRepository
import app.driver.result.Result
import app.driver.store.DriverRepository
import app.driver.store.ProfileHolderB
import app.fcm.PushTokenSource
import app.model.City
import app.model.DriverProfile
import com.google.android.gms.internal.measurement.PushTokenUseCase

/**
 * The view models' use cases over a repository and the local store it fills, built in one of three
 * shapes: the driver's profile (profile repository + local driver), the city (city repository +
 * its cache) and the push token after login or at start (token source + registration).
 */
class RepositoryStoreUseCase private constructor(
    private val profileRepository: ProfileRepositoryContract?,
    private val sessionStore: DriverRepository?,
    private val messagingClient: PushTokenSource?,
    private val registerToken: PushTokenUseCase?,
    private val cityRepository: CityRepository? = null,
) {
    constructor(profileRepository: ProfileRepositoryContract, sessionStore: DriverRepository) :
        this(profileRepository, sessionStore, null, null)

    /** The city shape: home's lookup of the city a position lies in (GET detectar-ciudad). */
    constructor(cityRepository: CityRepository, cityStore: ProfileHolderB) : this(null, null, null, null, cityRepository)

    constructor(messagingClient: PushTokenSource, registerToken: PushTokenUseCase) :
        this(null, null, messagingClient, registerToken)

    /** Fetches the driver's profile (GET conductor/perfil) and keeps it as the stored driver. */
    suspend fun getProfile(): Result<DriverProfile> {
        val result = checkNotNull(profileRepository) { "not a profile use case" }.getProfile()
        if (result is Result.Success) {
            checkNotNull(sessionStore).saveProfile(result.data)
        }
        return result
    }

    /** The profile use case run as the home screen's driver check: same as [getProfile]. */
    suspend fun load(): Result<DriverProfile> = getProfile()

    /** The city of the position; a position in no known city gives null. */
    suspend fun detectCity(latitude: Double, longitude: Double): Result<City?> =
        checkNotNull(cityRepository) { "not a city use case" }.detectCity(latitude, longitude)

    /** Registers the device's push token with the backend (skipped when it is the one registered). */
    suspend fun run(): Result<Unit> {
        val token = checkNotNull(messagingClient) { "not a push-token use case" }.fetchToken()
        return checkNotNull(registerToken).invoke(token)
    }
}
