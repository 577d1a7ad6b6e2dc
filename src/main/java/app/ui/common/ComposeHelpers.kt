package app.ui.common

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.account.LoginScreen
import app.account.RegisterScreen
import app.driver.DriverSecureStore
import app.main.LocalSessionEnded
import app.ui.callbacks.MultiBranchLambda
import kotlinx.coroutines.delay
import mainui.screenViewModel
import pe.gartarex.driver.presentation.main.MainActivityCompose

/** The app's root composables. */
object ComposeHelpers {
    private const val ROUTE_LOGIN = "login"
    private const val ROUTE_REGISTER = "register"
    private const val ROUTE_MAIN = "main"
    private const val SESSION_CHECK_MILLIS = 1000L

    /**
     * The root navigation: the login screen (and from it the register screen) when there is no
     * session, the main screen when there is one. A login or a registration leads on to the main
     * screen; when the session ends there (logout, a 401, a forced logout) the app is back on the
     * login screen, with nothing behind it. The screens report the end of the session they see;
     * a session wiped from outside them (a forced logout by push) shows as the auth token
     * leaving the secure prefs, which is checked every second while the main screen shows (a wipe
     * of the encrypted prefs tells no change listener).
     */
    @Composable
    fun showAppNavHost(hasSession: Boolean) {
        val navController = rememberNavController()
        val secureStore = (LocalActivity.current as? MainActivityCompose)?.sessionStore?.store as? DriverSecureStore
        if (secureStore != null) {
            LaunchedEffect(secureStore) {
                while (true) {
                    val token = secureStore.prefs.getString("auth_token", "").orEmpty()
                    if (token.isEmpty() && navController.currentDestination?.route == ROUTE_MAIN) {
                        navController.replaceAllWith(ROUTE_LOGIN)
                    }
                    delay(SESSION_CHECK_MILLIS)
                }
            }
        }
        NavHost(navController, startDestination = if (hasSession) ROUTE_MAIN else ROUTE_LOGIN) {
            composable(ROUTE_LOGIN) {
                LoginScreen(
                    screenViewModel(),
                    onLoggedIn = { navController.replaceAllWith(ROUTE_MAIN) },
                    onRegister = { navController.navigate(ROUTE_REGISTER) },
                )
            }
            composable(ROUTE_REGISTER) {
                RegisterScreen(screenViewModel(), onRegistered = { navController.replaceAllWith(ROUTE_MAIN) })
            }
            composable(ROUTE_MAIN) {
                // Once only: the session check above may have left for the login already.
                MainScreen(onSessionEnded = { if (navController.currentDestination?.route == ROUTE_MAIN) navController.replaceAllWith(ROUTE_LOGIN) })
            }
        }
    }

    /** Navigates to [route] and drops the whole back stack under it. */
    private fun NavHostController.replaceAllWith(route: String) {
        navigate(route) {
            popUpTo(graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }

    /**
     * The main screen: a bottom bar over the four destinations of the main graph (multi-branch
     * lambda branch 20: home, trips, depositos, profile). [onSessionEnded] is the destinations'
     * way back to the login.
     */
    @Composable
    private fun MainScreen(onSessionEnded: () -> Unit) {
        val mainNav = rememberNavController()
        val current by mainNav.currentBackStackEntryAsState()
        val currentRoute = current?.destination?.route
        Scaffold(
            bottomBar = {
                NavigationBar {
                    for (tab in TABS) {
                        NavigationBarItem(
                            selected = currentRoute == tab.route,
                            onClick = {
                                mainNav.navigate(tab.route) {
                                    popUpTo(mainNav.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = { Icon(tab.icon, contentDescription = null) },
                            label = { Text(tab.label) },
                        )
                    }
                }
            },
        ) { padding ->
            CompositionLocalProvider(LocalSessionEnded provides onSessionEnded) {
                NavHost(mainNav, startDestination = "home", modifier = Modifier.padding(padding)) {
                    MultiBranchLambda(onSessionEnded, mainNav, onSessionEnded, 20).invoke(this)
                }
            }
        }
    }

    /** One destination of the bottom bar. */
    private class Tab(val route: String, val label: String, val icon: ImageVector)

    private val TABS = listOf(
        Tab("home", "Inicio", Icons.Filled.Home),
        Tab("trips", "Viajes", Icons.Filled.DirectionsCar),
        Tab("depositos", "Depósitos", Icons.Filled.AccountBalanceWallet),
        Tab("profile", "Perfil", Icons.Filled.Person),
    )
}
