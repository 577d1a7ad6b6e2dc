package V1

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.StateFlow

/**
 * A navigator (androidx.navigation's Navigator) under the short names its subclass implements:
 * [a] creates its destination, [d] navigates to entries, [e] pops an entry, and [b] gives its
 * state.
 */
abstract class J : Navigator<NavDestination>() {
    abstract fun a(): NavDestination

    abstract fun d(list: List<NavBackStackEntry>, g: NavOptions)

    abstract fun e(entry: NavBackStackEntry, flag: Boolean)

    /** The navigator's back stack state. */
    fun b(): StateView = StateView(state)

    final override fun createDestination(): NavDestination = a()

    final override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) {
        d(entries, navOptions ?: NavOptions.Builder().build())
    }

    final override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        e(popUpTo, savedState)
    }

    /**
     * A navigator's state (androidx.navigation's NavigatorState): [f] pushes an entry, [e] pops one
     * with its transition, [f] (the property) holds the entries in transition and [b] marks one's
     * transition done.
     */
    class StateView(private val state: NavigatorState) {
        val f: StateFlow<Set<NavBackStackEntry>>
            get() = state.transitionsInProgress

        fun f(entry: NavBackStackEntry) {
            state.push(entry)
        }

        fun e(entry: NavBackStackEntry, saveState: Boolean) {
            state.popWithTransition(entry, saveState)
        }

        fun b(entry: NavBackStackEntry) {
            state.markTransitionComplete(entry)
        }
    }
}
