package app.home.jobs

import androidx.compose.runtime.Composable
import app.model.ServiceRequest
import app.model.TripPhase
import app.ui.screens.ScreenComposables

/**
 * pas is typed Any because its required class depends on type.
 */
class ActionContentLambda(
    private val type: Int,
    private val phase: TripPhase,
    private val pas: Any,
    private val driver: Boolean,
    private val listener: FocusActionRef,
    private val cache: FocusActionRef,
    private val enabled: FocusActionRef,
    private val store: FocusActionRef
) {

    @Composable
    operator fun invoke() {
        // Types 0 to 3 need pas as a String and others need a ServiceRequest; a mismatch throws
        // ClassCastException.
        when (type) {
            0, 1, 2, 3 -> ScreenComposables.TripActions(
                phase,
                pas as String,
                driver,
                listener,
                cache,
                enabled,
                store
            )
            else -> ScreenComposables.RequestActions(
                pas as ServiceRequest,
                phase,
                driver,
                listener,
                cache,
                enabled,
                store
            )
        }
    }
}
