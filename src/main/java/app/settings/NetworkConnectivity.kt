package app.settings

import kotlinx.coroutines.flow.Flow

/** The device's connectivity (binding 41, app.connectivity.ConnectivityMonitor) as home reads it. */
interface NetworkConnectivity {

    /** Whether the device has a usable network now. */
    fun isAvailable(): Boolean

    /** The network's availability: the current value first, then each change. */
    val isOnline: Flow<Boolean>
}
