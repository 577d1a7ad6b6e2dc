package app.nav.builder

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Adds composable destinations to a graph (navigation-compose's NavGraphBuilder.composable). */
object NavRoutes {
    /**
     * Declares [route] with [content] as its screen; the content gets the destination's animated
     * scope and back stack entry, as a composable destination's content does.
     */
    fun addScreen(builder: NavGraphBuilder, route: String, content: ComposableLambda) {
        builder.composable(route) { entry -> content.invoke(this, entry, currentComposer, 0) }
    }
}
