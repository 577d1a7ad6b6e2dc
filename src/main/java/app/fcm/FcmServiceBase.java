package app.fcm;

import app.di.AppComponent;
import app.di.ServiceComponent;
import app.driver.store.PrefsCleaner;
import app.driver.store.ProfileHolderD;
import app.driver.store.SuspensionState;
import app.driver.store.TripPrefsRepository;
import app.notify.TripMessageHandler;
import app.remote.RemoteDataSource;
import app.ui.callbacks.Cancelable;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.firebase.messaging.FirebaseMessagingService;

import pe.gartarex.driver.data.notifications.GartarexFcmService;

public abstract class FcmServiceBase extends FirebaseMessagingService implements A4.b_2 {
    public volatile y4.h componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // A4.b_2
    public final Object c() {
        // Double-checked locking: the volatile field lets threads skip the lock once the manager
        // is published, and the lock ensures only one y4.h is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new y4.h(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Injection runs once per instance, and before super.onCreate(), so the fields are set
        // before the base FirebaseMessagingService.onCreate runs.
        if (!this.injected) {
            this.injected = true;
            // Field injection of the concrete service from the application graph.
            RouteMapOverlay injector = (RouteMapOverlay) c();
            // Assumes GartarexFcmService is the concrete subclass; any other subclass throws
            // ClassCastException here.
            GartarexFcmService service = (GartarexFcmService) this;
            AppComponent appComponent = ((ServiceComponent) injector).appComponent;
            service.coordinateParser = (CoordinateParser) appComponent.coordinateParserProvider.get();
            service.messageHandler = new TripMessageHandler(
                    (TripPrefsRepository) appComponent.tripPrefsRepositoryProvider.get(),
                    (ProfileHolderD) appComponent.profileHolderDProvider.get(),
                    (SuspensionState) appComponent.suspensionStateProvider.get());
            // a2_2 and TripMessageHandler are built new for each service instance, while the other
            // fields come straight from providers.
            service.remoteSync = new a2_2(
                    (RemoteDataSource) appComponent.remoteDataSourceProvider.get(),
                    (PrefsCleaner) appComponent.prefsCleanerProvider.get());
            service.cancelable = (Cancelable) appComponent.cancelableProvider.get();
        }
        super.onCreate();
    }
}
