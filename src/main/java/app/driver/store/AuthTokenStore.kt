package app.driver.store

import app.driver.SecureStore

/**
 * Only wraps the given SecureStore and adds no behaviour of its own.
 */
class AuthTokenStore(val store: SecureStore)
