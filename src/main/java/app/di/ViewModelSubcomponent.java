/*
 * Maps view-model classes to the factories that build them. The constructor makes one
 * ViewModelFactory for each id from 0 to 5, all sharing this subcomponent and its AppComponent,
 * and getViewModelMap returns them keyed by class. createStore builds the push-token store that
 * the login and register view models receive, from three AppComponent providers.
 */
package app.di;

import app.di.api.ComponentMarker;
import app.di.core.ViewModelEntryPoint;
import app.di.internal.Provider;
import app.driver.store.PushSecureStore;
import app.fcm.PushTokenSource;
import app.driver.contract.PushTokenRepositoryContract;
import app.state.RepositoryStoreUseCase;

import com.google.android.gms.internal.measurement.PushTokenUseCase;

import java.util.HashMap;
import java.util.Map;

import pe.gartarex.driver.presentation.auth.LoginViewModelCompose;
import pe.gartarex.driver.presentation.auth.RegisterViewModel;
import pe.gartarex.driver.presentation.home.HomeViewModel;
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose;
import pe.gartarex.driver.presentation.splash.SplashViewModel;
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose;

public final class ViewModelSubcomponent implements ComponentMarker, ViewModelEntryPoint {
    public final AppComponent component;
    public final ViewModelFactory homeFactory;
    public final ViewModelFactory loginFactory;
    public final ViewModelFactory profileFactory;
    public final ViewModelFactory registerFactory;
    public final ViewModelFactory splashFactory;
    public final ViewModelFactory tripsFactory;

    public ViewModelSubcomponent(AppComponent component, DataComponent dataComponent) {
        this.component = component;
        // Each id must match the case in ViewModelFactory.get() that builds the matching class, or
        // the map pairs a class with a factory for a different view model.
        this.homeFactory = new ViewModelFactory(this.component, this, 0);
        this.loginFactory = new ViewModelFactory(this.component, this, 1);
        this.profileFactory = new ViewModelFactory(this.component, this, 2);
        this.registerFactory = new ViewModelFactory(this.component, this, 3);
        this.splashFactory = new ViewModelFactory(this.component, this, 4);
        this.tripsFactory = new ViewModelFactory(this.component, this, 5);
    }

    /** Each view-model class with the factory that builds it. */
    @Override
    public Map<Class<?>, Provider<?>> getViewModelMap() {
        // Builds a new HashMap on every call, holding six entries. Map.get returns null for any
        // class not among them.
        Map<Class<?>, Provider<?>> map = new HashMap<>();
        map.put(HomeViewModel.class, this.homeFactory);
        map.put(LoginViewModelCompose.class, this.loginFactory);
        map.put(ProfileViewModelCompose.class, this.profileFactory);
        map.put(RegisterViewModel.class, this.registerFactory);
        map.put(SplashViewModel.class, this.splashFactory);
        map.put(TripsViewModelCompose.class, this.tripsFactory);
        return map;
    }

    /**
     * Builds a new RepositoryStoreUseCase per call, so the login (id 1) and register (id 3) view
     * models never share one.
     */
    public static RepositoryStoreUseCase createStore(ViewModelSubcomponent subcomponent) {
        // Calls get() on fcmTokenSourceProvider, pushTokenRepositoryProvider and
        // pushSecureStoreProvider each time, and wraps the last two in a PushTokenUseCase.
        return new RepositoryStoreUseCase((PushTokenSource)subcomponent.component.fcmTokenSourceProvider.get(), new PushTokenUseCase((PushTokenRepositoryContract)subcomponent.component.pushTokenRepositoryProvider.get(), (PushSecureStore)subcomponent.component.pushSecureStoreProvider.get()));
    }
}
