package app.driver.store

import app.driver.AppContextHolder

/**
 * Only wraps the given AppContextHolder and adds no behaviour of its own.
 */
class AuthTokenStore(val store: AppContextHolder)
