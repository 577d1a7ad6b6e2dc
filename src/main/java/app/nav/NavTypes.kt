package app.nav

/** The builder a NavHost's graph is declared in (androidx.navigation). */
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder

/** The controller of a NavHost (navigation-compose's NavHostController). */
typealias NavController = androidx.navigation.NavHostController

/** One destination on the back stack (androidx.navigation). */
typealias BackStackEntry = androidx.navigation.NavBackStackEntry

/**
 * A navigation that a destination of the main screen hands back to the root navigation: it leaves
 * the main screen for the login screen once the session has ended.
 */
typealias NavAction = () -> Unit
