/*
 * Builds and holds the application-wide set of dependency providers. The constructor keeps the
 * ApplicationModule and creates forty-seven Provider fields, each from StringHelpers.makeProvider
 * with this component and a distinct index from 0 to 46. The fields are public and final.
 * ViewModelFactory and ViewModelSubcomponent read them and call get() to obtain repositories and
 * services, while DataComponent and ServiceComponent keep a reference to the component. Every
 * provider receives this before the constructor has finished, so the component is handed out while
 * it is still being built.
 */
package app.di;

import app.di.internal.Provider;
import app.module.ApplicationModule;
import app.proto.StringHelpers;

import pe.gartarex.driver.DriverComponentBase;

/**
 * All state is set once in the constructor, and every field is final.
 */
public final class AppComponent extends DriverComponentBase {
    /**
     * Equal to this from the constructor's first line onward.
     */
    public final AppComponent self;
    public final ApplicationModule module;
    /**
     * Declaration order below matches the assignment order in the constructor, so a provider's
     * index is found at its assignment line.
     */
    public final Provider secureStoreProvider;
    public final Provider authTokenStoreProvider;
    public final Provider authInterceptorProvider;
    public final Provider prefsCleanerProvider;
    public final Provider unauthorizedInterceptorProvider;
    public final Provider loggingInterceptorProvider;
    public final Provider apiClientProvider;
    public final Provider routingClientProvider;
    public final Provider moshiProvider;
    public final Provider routingRetrofitProvider;
    public final Provider routingApiProvider;
    public final Provider routeRepositoryProvider;
    public final Provider driverRepositoryProvider;
    public final Provider fcmTokenSourceProvider;
    public final Provider apiRetrofitProvider;
    public final Provider apiServiceProvider;
    public final Provider pushRemoteDataSourceProvider;
    public final Provider pushSecureStoreProvider;
    public final Provider errorMapperProvider;
    public final Provider pushTokenRepositoryProvider;
    public final Provider driverRemoteSourceProvider;
    public final Provider profileRepositoryProvider;
    public final Provider tripSessionRemoteSourceProvider;
    public final Provider tripPrefsStoreProvider;
    public final Provider tripPrefsRepositoryProvider;
    public final Provider tripRepositoryProvider;
    public final Provider billingRemoteSourceProvider;
    public final Provider billingRepositoryProvider;
    public final Provider coverageRemoteDataSourceProvider;
    public final Provider coverageZoneRepositoryProvider;
    public final Provider driverStatusRepositoryProvider;
    public final Provider locationCacheProvider;
    public final Provider locationProviderProvider;
    public final Provider cityRemoteSourceProvider;
    public final Provider cityRepositoryProvider;
    public final Provider documentUseCaseProvider;
    public final Provider suspensionStateProvider;
    public final Provider positionBusProvider;
    public final Provider trackingServiceStarterProvider;
    public final Provider analyticsLoggerProvider;
    public final Provider notificationHelperProvider;
    public final Provider connectivityMonitorProvider;
    public final Provider authRemoteSourceProvider;
    public final Provider authRepositoryProvider;
    public final Provider profileRemoteSourceProvider;
    public final Provider tipoMovilidadRepositoryProvider;
    public final Provider coordinateParserProvider;

    /**
     * Field order does not follow index order. secureStoreProvider is index 3 and
     * tripRepositoryProvider is index 22, which are two separate bindings.
     */
    public AppComponent(ApplicationModule module) {
        // Set before anything else, so it is already non-null when the providers below receive
        // this.
        this.self = this;
        // Stored before any provider is created, so the module is already set whenever this is
        // handed to makeProvider.
        this.module = module;
        // Each binding is identified by its index.
        this.secureStoreProvider = StringHelpers.makeProvider(this, 3);
        this.authTokenStoreProvider = StringHelpers.makeProvider(this, 2);
        this.authInterceptorProvider = StringHelpers.makeProvider(this, 1);
        this.prefsCleanerProvider = StringHelpers.makeProvider(this, 5);
        this.unauthorizedInterceptorProvider = StringHelpers.makeProvider(this, 4);
        this.loggingInterceptorProvider = StringHelpers.makeProvider(this, 6);
        // apiClientProvider holds index 0 even though six providers are created before it.
        this.apiClientProvider = StringHelpers.makeProvider(this, 0);
        // Moving these lines changes only the assignment order. Swapping two index arguments
        // instead swaps which binding each field yields, and it still compiles.
        this.routingClientProvider = StringHelpers.makeProvider(this, 10);
        this.moshiProvider = StringHelpers.makeProvider(this, 11);
        this.routingRetrofitProvider = StringHelpers.makeProvider(this, 9);
        this.routingApiProvider = StringHelpers.makeProvider(this, 8);
        this.routeRepositoryProvider = StringHelpers.makeProvider(this, 7);
        // ViewModelFactory reads this field both directly and through subcomponent.component.
        this.driverRepositoryProvider = StringHelpers.makeProvider(this, 12);
        this.fcmTokenSourceProvider = StringHelpers.makeProvider(this, 13);
        this.apiRetrofitProvider = StringHelpers.makeProvider(this, 17);
        this.apiServiceProvider = StringHelpers.makeProvider(this, 16);
        this.pushRemoteDataSourceProvider = StringHelpers.makeProvider(this, 15);
        this.pushSecureStoreProvider = StringHelpers.makeProvider(this, 18);
        this.errorMapperProvider = StringHelpers.makeProvider(this, 19);
        this.pushTokenRepositoryProvider = StringHelpers.makeProvider(this, 14);
        this.driverRemoteSourceProvider = StringHelpers.makeProvider(this, 21);
        this.profileRepositoryProvider = StringHelpers.makeProvider(this, 20);
        this.tripSessionRemoteSourceProvider = StringHelpers.makeProvider(this, 23);
        this.tripPrefsStoreProvider = StringHelpers.makeProvider(this, 25);
        this.tripPrefsRepositoryProvider = StringHelpers.makeProvider(this, 24);
        // ViewModelFactory calls get() on this field eight times while building HomeViewModel.
        this.tripRepositoryProvider = StringHelpers.makeProvider(this, 22);
        this.billingRemoteSourceProvider = StringHelpers.makeProvider(this, 27);
        this.billingRepositoryProvider = StringHelpers.makeProvider(this, 26);
        this.coverageRemoteDataSourceProvider = StringHelpers.makeProvider(this, 29);
        // HomeViewModel reads this field twice, wrapping it once with 0 and once with 1.
        this.coverageZoneRepositoryProvider = StringHelpers.makeProvider(this, 28);
        this.driverStatusRepositoryProvider = StringHelpers.makeProvider(this, 30);
        this.locationCacheProvider = StringHelpers.makeProvider(this, 32);
        this.locationProviderProvider = StringHelpers.makeProvider(this, 31);
        this.cityRemoteSourceProvider = StringHelpers.makeProvider(this, 34);
        this.cityRepositoryProvider = StringHelpers.makeProvider(this, 33);
        this.documentUseCaseProvider = StringHelpers.makeProvider(this, 35);
        this.suspensionStateProvider = StringHelpers.makeProvider(this, 36);
        this.positionBusProvider = StringHelpers.makeProvider(this, 37);
        this.trackingServiceStarterProvider = StringHelpers.makeProvider(this, 38);
        this.analyticsLoggerProvider = StringHelpers.makeProvider(this, 39);
        this.notificationHelperProvider = StringHelpers.makeProvider(this, 40);
        this.connectivityMonitorProvider = StringHelpers.makeProvider(this, 41);
        this.authRemoteSourceProvider = StringHelpers.makeProvider(this, 43);
        this.authRepositoryProvider = StringHelpers.makeProvider(this, 42);
        this.profileRemoteSourceProvider = StringHelpers.makeProvider(this, 45);
        // tipoMovilidadRepositoryProvider (index 44) is cast to VehicleRepositoryContract by the
        // register view model. coverageZoneRepositoryProvider (index 28) is cast to
        // CoverageZoneRepositoryContract instead.
        this.tipoMovilidadRepositoryProvider = StringHelpers.makeProvider(this, 44);
        // Index 46 is the highest in use, so a new binding would take 47.
        this.coordinateParserProvider = StringHelpers.makeProvider(this, 46);
    }
}
