package app.driver.store

import app.driver.TripPrefsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Both flows are seeded from prefs once. Only updateSuspended changes suspended, and only
 * updatePendingApproval changes pendingApproval.
 */
class SuspensionState(private val prefs: TripPrefsStore) {
    private val pendingApprovalState = MutableStateFlow(prefs.prefs.getBoolean("pendiente_aprobacion", false))
    private val suspendedState = MutableStateFlow(prefs.prefs.getBoolean("cuenta_suspendida", false))

    val pendingApproval: StateFlow<Boolean> = pendingApprovalState.asStateFlow()
    val suspended: StateFlow<Boolean> = suspendedState.asStateFlow()

    /** Persists the suspension flag and publishes it to observers. */
    fun updateSuspended(value: Boolean) {
        // Persist before publishing, so a collector that rereads prefs sees the new value.
        prefs.prefs.edit().putBoolean("cuenta_suspendida", value).apply()
        suspendedState.value = value
    }

    /** Persists the pending-approval flag and publishes it to observers. */
    fun updatePendingApproval(value: Boolean) {
        prefs.prefs.edit().putBoolean("pendiente_aprobacion", value).apply()
        pendingApprovalState.value = value
    }
}
