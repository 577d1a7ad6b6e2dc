package app.map.route

import android.content.Context
import app.di.AppComponent
import app.di.api.ComponentOwner
import app.driver.network.RouteRepository

/** The maps' way into the app's component: [routeRepository] hands out binding 7, the routing repository. */
class RouteMapEntryPoint(private val component: AppComponent) {

    fun routeRepository(): RouteRepository = component.routeRepositoryProvider.get() as RouteRepository

    companion object {
        fun fromApplication(context: Context): RouteMapEntryPoint =
            RouteMapEntryPoint((context.applicationContext as ComponentOwner).component() as AppComponent)
    }
}
