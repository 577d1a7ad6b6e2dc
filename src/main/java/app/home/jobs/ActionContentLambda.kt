package app.home.jobs

import androidx.compose.runtime.Composable
import app.model.ServiceRequest
import app.model.TripPhase
import app.ui.screens.ScreenComposables

/**
 * labelOrRequest is typed Any because its required class depends on type.
 */
class ActionContentLambda(
    private val type: Int,
    private val phase: TripPhase,
    private val labelOrRequest: Any,
    private val processing: Boolean,
    private val firstAction: ButtonAction,
    private val secondAction: ButtonAction,
    private val thirdAction: ButtonAction,
    private val fourthAction: ButtonAction
) {

    @Composable
    operator fun invoke() {
        // Types 0 to 3 need labelOrRequest as a String and others need a ServiceRequest; a mismatch
        // throws ClassCastException.
        when (type) {
            0, 1, 2, 3 -> ScreenComposables.TripActions(
                phase,
                labelOrRequest as String,
                processing,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction
            )
            else -> ScreenComposables.RequestActions(
                labelOrRequest as ServiceRequest,
                phase,
                processing,
                firstAction,
                secondAction,
                thirdAction,
                fourthAction
            )
        }
    }
}
