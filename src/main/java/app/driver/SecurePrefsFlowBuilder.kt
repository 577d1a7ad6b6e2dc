/*
 * Bridges preference changes on DriverSecureStore into a callbackFlow producer. It registers a
 * listener, sends one Unit at once so collectors get a first signal before any change, and
 * unregisters the listener when the producer closes.
 */
package app.driver

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class SecurePrefsFlowBuilder(
    private val store: DriverSecureStore
) {
    suspend fun build(scope: ProducerScope<Unit>) {

        val listener =
            DriverPrefsListener(scope, 0)

        store.prefs
            .registerOnSharedPreferenceChangeListener(
                listener
            )

        scope.trySend(Unit)

        // awaitClose suspends until collection stops, and callbackFlow throws
        // IllegalStateException if the block returns without it.
        scope.awaitClose {

            store.prefs
                .unregisterOnSharedPreferenceChangeListener(
                    listener
                )
        }
    }
}
