package pe.gartarex.driver

import android.app.Service
import app.di.AppComponent
import app.di.ApplicationInjector
import app.di.ServiceComponent
import app.di.api.ComponentMarker
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * The app component's side that Hilt's runtime sees: it injects the application and, through
 * ServiceComponentManager's entry point, builds each service's ServiceComponent over the app
 * component.
 */
abstract class DriverComponentBase : ComponentMarker, ApplicationInjector,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        // The service's component holds only the app component, so the service itself is not kept.
        override fun service(service: Service): ServiceComponentBuilder = this

        override fun build(): dagger.hilt.android.components.ServiceComponent =
            ServiceComponent(this@DriverComponentBase as AppComponent)
    }
}
