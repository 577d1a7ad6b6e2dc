package app.driver

/** Type under which the secure preferences store (DriverSecureStore) is handed to its users. */
interface SecureStore
