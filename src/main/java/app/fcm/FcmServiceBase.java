package app.fcm;

import app.di.AppComponent;
import app.di.ServiceComponent;
import app.driver.contract.PushTokenRepositoryContract;
import app.driver.store.PrefsCleaner;
import app.driver.store.PushSecureStore;
import app.driver.store.SuspensionState;
import app.driver.store.TripPrefsRepository;
import app.notify.TripMessageHandler;
import app.ui.callbacks.TripNotifier;

import com.google.android.gms.internal.measurement.PushTokenUseCase;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import pe.gartarex.driver.data.notifications.GartarexFcmService;

public abstract class FcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets threads skip the lock once the manager
        // is published, and the lock ensures only one ServiceComponentManager is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Injection runs once per instance, and before super.onCreate(), so the fields are set
        // before the base FirebaseMessagingService.onCreate runs.
        if (!this.injected) {
            this.injected = true;
            // Field injection of the concrete service from the application graph.
            MessagingServiceInjector injector = (MessagingServiceInjector) generatedComponent();
            // Assumes GartarexFcmService is the concrete subclass; any other subclass throws
            // ClassCastException here.
            GartarexFcmService service = (GartarexFcmService) this;
            AppComponent appComponent = ((ServiceComponent) injector).component;
            service.coordinateParser = (CoordinateParser) appComponent.coordinateParserProvider.get();
            service.messageHandler = new TripMessageHandler(
                    (TripPrefsRepository) appComponent.tripPrefsRepositoryProvider.get(),
                    (PushSecureStore) appComponent.pushSecureStoreProvider.get(),
                    (SuspensionState) appComponent.suspensionStateProvider.get());
            // PushTokenUseCase and TripMessageHandler are built new for each service instance, while the other
            // fields come straight from providers.
            service.remoteSync = new PushTokenUseCase(
                    (PushTokenRepositoryContract) appComponent.pushTokenRepositoryProvider.get(),
                    (PrefsCleaner) appComponent.prefsCleanerProvider.get());
            service.cancelable = (TripNotifier) appComponent.notificationHelperProvider.get();
        }
        super.onCreate();
    }
}
