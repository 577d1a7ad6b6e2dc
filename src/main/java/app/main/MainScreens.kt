package app.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavBackStackEntry
import app.settlement.ui.DepositsScreen
import app.settlement.ui.TripsScreen
import app.ui.composable.ComposableBlock
import mainui.screenViewModel

/** What the main screen's destinations call once the session has ended: back to the login. */
val LocalSessionEnded = staticCompositionLocalOf<() -> Unit> { error("No session-end action is provided") }

/** The "trips" and "depositos" destinations of the main graph, as composable singletons. */
object MainScreens {
    val tripsScreen: ComposableLambda = ComposableBlock(-1217352455, SettlementRoute(0), false)

    val depositsScreen: ComposableLambda = ComposableBlock(1934503868, SettlementRoute(1), false)
}

/**
 * The content of a settlement destination: [kind] 0 the trips screen, any other the deposits
 * screen, each with its view model and the main screen's session-end action.
 */
private class SettlementRoute(private val kind: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val onSessionEnded = LocalSessionEnded.current
        when (kind) {
            0 -> TripsScreen(screenViewModel(), onSessionEnded)
            else -> DepositsScreen(screenViewModel(), onSessionEnded)
        }
    }
}
