package app.reorder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * A NavHost's navigator of composable destinations as its transitions use it (navigation-compose's
 * ComposeNavigator, whose pop flag is internal there, so it is kept here): whether the last
 * navigation was a pop, and the preparing and popping of entries.
 */
class ComposeNavigatorState(private val navigator: ComposeNavigator) {
    val isPopping: MutableState<Boolean> = mutableStateOf(false)

    /** Moves [entry] to the lifecycle state it shows in while a transition runs. */
    fun prepareEntry(entry: NavBackStackEntry) {
        navigator.prepareForTransition(entry)
    }

    /** Pops [entry] and every entry above it, saving their state if [saveState]. */
    fun popEntry(entry: NavBackStackEntry, saveState: Boolean) {
        isPopping.value = true
        navigator.popBackStack(entry, saveState)
    }
}

/**
 * A dialog destination (navigation-compose's DialogNavigator.Destination): [content] draws the
 * dialog for its back stack entry.
 */
class DialogDestination(navigator: DialogsNavigator, val content: @androidx.compose.runtime.Composable (NavBackStackEntry) -> Unit) :
    androidx.navigation.NavDestination(navigator)

/** The content of a dialog destination that declares none. */
object EmptyDialogContent {
    val DEFAULT: @androidx.compose.runtime.Composable (NavBackStackEntry) -> Unit = {}
}
