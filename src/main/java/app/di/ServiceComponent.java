/*
 * Service-level component that only keeps the AppComponent and acts as the injector for the
 * tracking and messaging services and for Hilt's ServiceComponent.
 */
package app.di;

import app.di.api.ComponentMarker;
import app.fcm.MessagingServiceInjector;
import app.location.tracking.TrackingServiceInjector;

public final class ServiceComponent implements ComponentMarker, TrackingServiceInjector, MessagingServiceInjector, dagger.hilt.android.components.ServiceComponent {
    public final AppComponent component;

    public ServiceComponent(AppComponent component) {
        this.component = component;
    }
}
