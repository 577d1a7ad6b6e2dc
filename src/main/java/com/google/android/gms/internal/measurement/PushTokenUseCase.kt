package com.google.android.gms.internal.measurement

import app.driver.contract.PushTokenRepositoryContract
import app.driver.result.Result
import app.driver.store.PrefsCleaner
import app.driver.store.PushSecureStore
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * The push-token use case: registers the device's push token with the backend through the
 * push-token repository, which skips the token already registered (`last_fcm_token`) and stores
 * it after a successful PUT conductor/fcm-token.
 *
 * Two shapes: the view models' post-login task builds it with the token cache (DI,
 * ViewModelSubcomponent.createStore); the push-message service (FcmServiceBase) builds it with the
 * session cleaner, which it also uses to end the session when the backend forces a logout.
 */
class PushTokenUseCase {
    private val repository: PushTokenRepositoryContract
    private val prefsCleaner: PrefsCleaner?

    /** The token cache is the one [repository] already reads and writes; nothing more is needed of it. */
    constructor(repository: PushTokenRepositoryContract, tokenCache: PushSecureStore) {
        this.repository = repository
        this.prefsCleaner = null
    }

    constructor(repository: PushTokenRepositoryContract, prefsCleaner: PrefsCleaner) {
        this.repository = repository
        this.prefsCleaner = prefsCleaner
    }

    /**
     * Registers [token]; a null or empty token (none could be had) is skipped as a success. A
     * registration once begun runs to its end even when its caller goes (the login screen leaves
     * as the login succeeds): cut after the PUT, the token would be sent but never recorded as sent.
     */
    suspend operator fun invoke(token: String?): Result<Unit> =
        withContext(NonCancellable) { repository.registerToken(token.orEmpty()) }

    /** Ends the session on this device: the secure prefs (auth_token, profile, last_fcm_token) are wiped. */
    fun endSession() {
        prefsCleaner?.clearAll()
    }
}
