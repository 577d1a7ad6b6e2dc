package q3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/** Navigation-compose's NavHost, as its restart lambda calls it, and its predictive-back flag. */
object NavHostCalls {
    /**
     * The NavHost of [navController], starting at [startDestination], with the transitions and
     * the graph [builder] given as untyped functions. The change flags and default mask of the
     * compiled call are not needed here.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Composable
    fun navHost(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier,
        contentAlignment: Alignment,
        route: String?,
        enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?,
        popEnterTransition: (Any?) -> Any?,
        popExitTransition: (Any?) -> Any?,
        sizeTransform: (Any?) -> Any?,
        builder: (Any?) -> Any?,
        changed: Int,
        changed1: Int,
        mask: Int,
    ) {
        NavHost(
            navController = navController,
            startDestination = startDestination,
            modifier = modifier,
            contentAlignment = contentAlignment,
            route = route,
            enterTransition = enterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = exitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            popEnterTransition = popEnterTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            popExitTransition = popExitTransition as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
            sizeTransform = sizeTransform as AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?,
            builder = builder as NavGraphBuilder.() -> Unit,
        )
    }

    /** Whether a predictive back gesture is in progress. */
    fun isInPredictiveBack(inPredictiveBack: MutableState<Any?>): Boolean = inPredictiveBack.value as Boolean
}
