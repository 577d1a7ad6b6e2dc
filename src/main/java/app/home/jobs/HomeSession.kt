package app.home.jobs

import app.driver.store.SuspensionState
import app.fcm.IncomingRequests
import app.model.ServiceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** What home follows of the session outside its own calls. */
internal class HomeSession(val flags: SuspensionState, ringer: IncomingRequests) {

    /**
     * The stored account flags (suspended, pending approval), each change as it comes (the push
     * of an administrator's decision stores them, and each load of the driver's state).
     */
    val driverFlow: Flow<Pair<Boolean, Boolean>> = flags.suspended.combine(flags.pendingApproval) { suspended, pending ->
        suspended to pending
    }

    /** The trip request offered by push; null once the offer is withdrawn. */
    val tripFlow: Flow<ServiceRequest?> = ringer.requests
}
