/*
 * Composable callable that renders a driver profile in one of two layouts chosen by type.
 */
package app.home.jobs

import androidx.compose.runtime.Composable
import app.model.DriverProfile
import app.ui.screens.ScreenComposables

class StatusContentLambda(
    private val type: Int,
    private val driver: DriverProfile
) {
    @Composable
    operator fun invoke() {
        when (type) {
            // Only type 0 shows the full content; every other value shows the summary.
            0 -> ScreenComposables.DriverContent(driver)
            else -> ScreenComposables.DriverSummary(driver)
        }
    }
}
