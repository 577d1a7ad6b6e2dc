/*
 * Calls refreshStatus repeatedly until the given scope is cancelled.
 */
package app.home.jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import pe.gartarex.driver.presentation.home.HomeViewModel

internal class RefreshLoop(private val viewModel: HomeViewModel) {

    suspend fun run(scope: CoroutineScope) {
        // Refreshes every 30 seconds while the scope is active.
        while (scope.isActive) {
            // The wait comes first, so the first refresh runs 30 s after start.
            delay(30000L)
            viewModel.refreshStatus()
        }
    }
}
