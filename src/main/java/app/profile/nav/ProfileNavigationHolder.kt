package app.profile.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.nav.NavAction
import app.profile.ProfileScreen
import mainui.screenViewModel

/**
 * The content of the "profile" destination: the profile screen with its view model; [action]
 * leaves for the login once the driver logged out or the session ended. [variant] 1 is the only
 * kind.
 */
class ProfileNavigationHolder(
    @Suppress("unused") private val variant: Int,
    private val action: NavAction,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfileScreen(screenViewModel(), action)
    }
}
