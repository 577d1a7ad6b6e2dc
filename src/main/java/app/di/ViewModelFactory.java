/*
 * Builds the six view models on demand. Each instance is fixed to one id from 0 to 5, and get()
 * switches on that id to construct the view model, wrapping repositories from AppComponent
 * providers in use-case objects. ViewModelSubcomponent creates one factory per id and returns them
 * in its class-to-provider map, so a lookup by view-model class ends in get() here. Every call
 * builds a new view model and new wrapper objects; only what the providers return can be shared
 * between calls.
 */
package app.di;

import androidx.lifecycle.RepositoryUseCase;

import app.analytics.TripEventLogger;
import app.analytics.core.AnalyticsLogger;
import app.auth.AuthUseCase;
import app.common.IndexedTask;
import app.di.internal.Provider;
import app.driver.store.DriverRepository;
import app.driver.store.PrefsCleaner;
import app.driver.store.ProfileHolderB;
import app.driver.store.SuspensionState;
import app.fcm.IncomingRequests;
import app.location.DriverStatusUseCase;
import app.location.tracking.TrackingServiceStarter;
import app.location.tracking.LocationProvider;
import app.driver.domain.AuthRepositoryPort;
import app.driver.domain.CityRepository;
import app.driver.contract.DriverStatusRepositoryContract;
import app.driver.domain.BillingRepository;
import app.driver.contract.ProfileRepositoryContract;
import app.driver.domain.TripRepositoryPort;
import app.driver.contract.VehicleRepositoryContract;
import app.driver.contract.CoverageZoneRepositoryContract;
import app.routes.TripUseCase;
import app.settings.NetworkConnectivity;
import app.state.RepositoryStoreUseCase;
import app.token.PositionFeed;
import app.trips.BillingUseCase;
import app.vehicle.TrackingUseCase;
import app.vehicle.CoverageZoneUseCase;

import pe.gartarex.driver.presentation.auth.LoginViewModelCompose;
import pe.gartarex.driver.presentation.auth.RegisterViewModel;
import pe.gartarex.driver.presentation.home.HomeViewModel;
import pe.gartarex.driver.presentation.profile.ProfileViewModelCompose;
import pe.gartarex.driver.presentation.splash.SplashViewModel;
import pe.gartarex.driver.presentation.trips.TripsViewModelCompose;

/**
 * Implements the raw Provider type, so callers receive Object and must cast it to the view-model
 * class.
 */
public final class ViewModelFactory implements Provider {
    /**
     * When ViewModelSubcomponent builds this factory, this is the same AppComponent as
     * subcomponent.component, so get() reaches the same providers through either path.
     */
    public final AppComponent component;
    /**
     * Used to reach the AppComponent and as the argument to createStore in the login and register
     * cases.
     */
    public final ViewModelSubcomponent subcomponent;
    /**
     * Chooses the view model: 0 home, 1 login, 2 profile, 3 register, 4 splash, 5 trips. Any other
     * value makes get() throw.
     */
    public final int id;

    public ViewModelFactory(AppComponent component, ViewModelSubcomponent subcomponent, int id) {
        this.component = component;
        this.subcomponent = subcomponent;
        this.id = id;
    }

    // Each id builds one view model.
    @Override
    public Object get() {
        switch (this.id) {
            // Takes twenty-six arguments. tripRepositoryProvider.get() is called eight times, and
            // driverStatusRepositoryProvider, coverageZoneRepositoryProvider and
            // trackingServiceStarterProvider twice each, so whether these wrappers share one
            // repository depends on what each provider returns.
            case 0:
                // Arguments are positional and many share a type, such as eight TripUseCase
                // values with ints 3, 5, 0, 6, 2, 7, 4, 1. Reordering them still compiles but
                // hands each parameter a different wrapper.
                return new HomeViewModel(
                        new RepositoryStoreUseCase((ProfileRepositoryContract)this.subcomponent.component.profileRepositoryProvider.get(), (DriverRepository)this.subcomponent.component.driverRepositoryProvider.get()),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 3),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 5),
                        new BillingUseCase((BillingRepository)this.subcomponent.component.billingRepositoryProvider.get(), 1),
                        new CoverageZoneUseCase((CoverageZoneRepositoryContract)this.subcomponent.component.coverageZoneRepositoryProvider.get(), 0),
                        new IndexedTask(19),
                        new DriverStatusUseCase((DriverStatusRepositoryContract)this.subcomponent.component.driverStatusRepositoryProvider.get(), 0),
                        new DriverStatusUseCase((DriverStatusRepositoryContract)this.subcomponent.component.driverStatusRepositoryProvider.get(), 1),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 0),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 6),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 2),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 7),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 4),
                        new TripUseCase((TripRepositoryPort)this.subcomponent.component.tripRepositoryProvider.get(), 1),
                        (LocationProvider)this.component.locationProviderProvider.get(),
                        new CoverageZoneUseCase((CoverageZoneRepositoryContract)this.subcomponent.component.coverageZoneRepositoryProvider.get(), 1),
                        new RepositoryStoreUseCase((CityRepository)this.subcomponent.component.cityRepositoryProvider.get(), (ProfileHolderB)this.subcomponent.component.documentUseCaseProvider.get()),
                        (DriverRepository)this.component.driverRepositoryProvider.get(),
                        (SuspensionState)this.component.suspensionStateProvider.get(),
                        (PrefsCleaner)this.component.prefsCleanerProvider.get(),
                        new RepositoryUseCase((PositionFeed)this.subcomponent.component.positionBusProvider.get()),
                        new TrackingUseCase((TrackingServiceStarter)this.subcomponent.component.trackingServiceStarterProvider.get(), 0),
                        new TrackingUseCase((TrackingServiceStarter)this.subcomponent.component.trackingServiceStarterProvider.get(), 1),
                        new TripEventLogger((AnalyticsLogger)this.subcomponent.component.analyticsLoggerProvider.get(), 1),
                        (IncomingRequests)this.component.notificationHelperProvider.get(),
                        (NetworkConnectivity)this.component.connectivityMonitorProvider.get());
            // Builds two AuthUseCase wrappers over the same repository provider, with ints 1 then
            // 0. It adds a fresh store from createStore and a TripEventLogger with 0, where case 0
            // passes 1 to its logger.
            case 1:
                return new LoginViewModelCompose(
                        new AuthUseCase((AuthRepositoryPort)this.subcomponent.component.authRepositoryProvider.get(), 1),
                        new AuthUseCase((AuthRepositoryPort)this.subcomponent.component.authRepositoryProvider.get(), 0),
                        ViewModelSubcomponent.createStore(this.subcomponent),
                        new TripEventLogger((AnalyticsLogger)this.subcomponent.component.analyticsLoggerProvider.get(), 0));
            // Reads profileRepositoryProvider twice: once inside RepositoryStoreUseCase together
            // with the driver repository, and once alone inside RepositoryUseCase. The driver
            // repository is also read twice, through two paths.
            case 2:
                return new ProfileViewModelCompose(new RepositoryStoreUseCase((ProfileRepositoryContract)this.subcomponent.component.profileRepositoryProvider.get(), (DriverRepository)this.subcomponent.component.driverRepositoryProvider.get()), new RepositoryUseCase((ProfileRepositoryContract)this.subcomponent.component.profileRepositoryProvider.get()), (DriverRepository)this.component.driverRepositoryProvider.get(), (PrefsCleaner)this.component.prefsCleanerProvider.get());
            case 3:
                // tipoMovilidadRepositoryProvider is cast to VehicleRepositoryContract. A binding of another type fails
                // here with ClassCastException rather than at compile time.
                return new RegisterViewModel(new AuthUseCase((AuthRepositoryPort)this.subcomponent.component.authRepositoryProvider.get(), 2), ViewModelSubcomponent.createStore(this.subcomponent), new RepositoryUseCase((VehicleRepositoryContract)this.subcomponent.component.tipoMovilidadRepositoryProvider.get()));
            // Needs only the driver repository.
            case 4:
                return new SplashViewModel((DriverRepository)this.component.driverRepositoryProvider.get());
            case 5:
                // Four BillingUseCase wrappers sit over the same billing repository, told apart
                // only by the ints 0, 4, 3 and 2.
                return new TripsViewModelCompose(new BillingUseCase((BillingRepository)this.subcomponent.component.billingRepositoryProvider.get(), 0), new BillingUseCase((BillingRepository)this.subcomponent.component.billingRepositoryProvider.get(), 4), new BillingUseCase((BillingRepository)this.subcomponent.component.billingRepositoryProvider.get(), 3), new BillingUseCase((BillingRepository)this.subcomponent.component.billingRepositoryProvider.get(), 2), (PrefsCleaner)this.component.prefsCleanerProvider.get());
            // Reached only for an id outside 0 to 5. The AssertionError carries the id as its
            // message, so id 6 gives the message "6".
            default:
                throw new AssertionError(this.id);
        }
    }
}
