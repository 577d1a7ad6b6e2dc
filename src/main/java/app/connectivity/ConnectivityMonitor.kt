/*
 * Reports whether the device has a usable default network, both on demand and as a flow. isOnline
 * starts each collector with the current state, then follows default-network callbacks until
 * collection stops, and drops repeated values.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.settings.NetworkConnectivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Follows the device's default network (binding 41) through ConnectivityManager. */
class ConnectivityMonitor(private val context: Context) : NetworkConnectivity {

    private val manager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isAvailable(): Boolean {
        val network = manager.activeNetwork ?: return false
        // An active network whose capabilities come back null counts as unavailable.
        return manager.getNetworkCapabilities(network) != null
    }

    override val isOnline: Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            // The default network is gone; a new one comes with its own onAvailable.
            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // Sent before registering, so a collector gets a first value even if no callback fires;
        // distinctUntilChanged drops the repeat when onAvailable then sends true.
        trySend(isAvailable())
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
