/*
 * Serves MainActivityCompose from the app component's bindings. Injection sets the activity's
 * session store and navigator, and the view-model factory builds the screens' view models from
 * both components. Each call to either method asks the providers again, so an unscoped binding
 * comes out as a new object per call.
 */
package app.di;

import app.di.api.ComponentMarker;
import app.di.core.HolderComponent;
import app.di.core.HolderEntryPoint;
import app.di.core.ScreenViewModelFactory;
import app.driver.contract.PushTokenRepositoryContract;
import app.driver.store.DriverRepository;
import app.driver.store.PushSecureStore;
import app.fcm.PushTokenSource;
import app.inject.MainActivityInjector;
import app.state.RepositoryStoreUseCase;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.PushTokenUseCase;

import pe.gartarex.driver.presentation.main.MainActivityCompose;

/**
 * Bundles the app and data components. Both are final and set only by the constructor.
 */
public final class MainActivityComponent implements ComponentMarker, HolderEntryPoint, HolderComponent, MainActivityInjector {
    public final AppComponent component;
    public final DataComponent dataComponent;

    public MainActivityComponent(AppComponent component, DataComponent dataComponent) {
        this.component = component;
        this.dataComponent = dataComponent;
    }

    /** The activity's session store (binding 12) and a new push-token use case for its session task. */
    @Override
    public void injectMainActivityCompose(MainActivityCompose activity) {
        activity.setSessionStore((DriverRepository) this.component.driverRepositoryProvider.get());
        // The navigator is a RepositoryStoreUseCase over the push-token source and a push-token
        // use case built here from the push-token repository and the secure push store; both use
        // cases are created anew on each injection.
        activity.setAppNavigator(new RepositoryStoreUseCase((PushTokenSource) this.component.fcmTokenSourceProvider.get(), new PushTokenUseCase((PushTokenRepositoryContract) this.component.pushTokenRepositoryProvider.get(), (PushSecureStore) this.component.pushSecureStoreProvider.get())));
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // A new factory on each call, holding both components.
        return new ScreenViewModelFactory(this.component, this.dataComponent);
    }
}
