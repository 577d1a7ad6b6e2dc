/*
 * Builds the app's HTTP clients, JSON parser, stores, remote sources and repositories, one object
 * per index, from the component's bindings. get switches on providerIndex and pulls each
 * dependency through the matching provider on the component, so asking for a repository cascades
 * through remote sources, ApiService, Retrofit, OkHttpClient and Moshi. The method keeps no cache
 * of its own and constructs a fresh object on every call. Each dependency is cast to its expected
 * type, so a binding of another type throws ClassCastException.
 */
package app.di

import app.connectivity.ConnectivityMonitor
import app.di.internal.ScopedProvider
import app.di.internal.Provider
import app.driver.network.AuthRepository
import app.driver.network.BillingRepositoryImpl
import app.driver.network.CityRepositoryImpl
import app.driver.network.CoverageZoneRepository
import app.driver.network.PushTokenRepository
import app.driver.network.ProfileRepository
import app.driver.network.RouteRepository
import app.driver.network.TipoMovilidadRepository
import app.driver.network.DriverStatusRepository
import app.driver.network.TripRepository
import app.fcm.CoordinateParser
import app.fcm.FcmTokenSource
import app.fcm.NotificationHelper
import app.location.tracking.TrackingServiceStarter
import app.location.tracking.LocationCache
import app.location.tracking.LocationProvider
import app.driver.store.DriverRepository
import app.driver.store.PrefsCleaner
import app.driver.store.AuthTokenStore
import app.driver.store.ProfileHolderB
import app.driver.store.PushSecureStore
import app.driver.store.SuspensionState
import app.driver.store.TripPrefsRepository
import app.driver.SecureStore
import app.driver.DriverSecureStore
import app.driver.TripPrefsStore
import app.driver.remote.AuthRemote
import app.driver.data.remote.BillingRemoteSource
import app.driver.data.remote.CityRemoteSource
import app.driver.remote.CoverageRemoteDataSource
import app.driver.remote.DriverRemoteSourceImpl
import app.driver.remote.DriverRemoteSource
import app.driver.remote.ProfileRemoteSource
import app.driver.remote.PushRemoteDataSource
import app.driver.remote.TripRemote
import app.di.json.BooleanAdapter
import app.di.json.DoubleAdapter
import app.di.json.FloatAdapter
import app.di.json.IntAdapter
import app.di.json.LongAdapter
import app.network.AuthInterceptor
import app.network.UnauthorizedInterceptor
import app.permission.PositionBus
import app.driver.routing.RoutingApi
import app.driver.error.ErrorMapper
import app.service.AppAnalyticsLogger
import pe.gartarex.driver.data.remote.ApiService

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.Objects
import java.util.concurrent.TimeUnit

/** Builds the dependency selected by [providerIndex] from the bindings of [provider]. */
class NetworkProviderFactory(
    val provider: AppComponent,
    val providerIndex: Int,
) : Provider<Any?> {

    /**
     * Valid indexes run from 0 to 46; any other index throws AssertionError carrying that index.
     */
    override fun get(): Any? = when (providerIndex) {

        // Application interceptors run in the order they are added: the auth interceptor first,
        // then the unauthorized check, and the logging interceptor last. Connect, read and write
        // each time out after 30 seconds.
        0 -> OkHttpClient.Builder()
            .addInterceptor(provider.authInterceptorProvider.get() as Interceptor)
            .addInterceptor(provider.unauthorizedInterceptorProvider.get() as UnauthorizedInterceptor)
            .addInterceptor(provider.loggingInterceptorProvider.get() as HttpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        1 -> AuthInterceptor(provider.authTokenStoreProvider.get() as AuthTokenStore)
        2 -> AuthTokenStore(provider.secureStoreProvider.get() as SecureStore)

        // The secure store, like the other context-based objects here, is built over the module's
        // context.
        3 -> DriverSecureStore(provider.module.context)
        4 -> {
            // get is deferred. The Kotlin lazy calls it on first access and keeps that value, so
            // building the interceptor does not build the PrefsCleaner.
            val invalidatorProvider = provider.prefsCleanerProvider
            // Reuse the provider when it is already lazy, otherwise wrap it.
            val invalidatorLazy = if (invalidatorProvider is ScopedProvider) {
                invalidatorProvider
            } else {
                // Objects.requireNonNull throws NullPointerException if the component's provider
                // field is null.
                ScopedProvider(Objects.requireNonNull(invalidatorProvider))
            }
            UnauthorizedInterceptor(lazy { invalidatorLazy.get() as PrefsCleaner })
        }
        // The cleaner takes both the secure store and the suspension state.
        5 -> PrefsCleaner(provider.secureStoreProvider.get() as SecureStore, provider.suspensionStateProvider.get() as SuspensionState)

        // Level NONE leaves the interceptor in the client's chain but logs nothing.
        6 -> HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        7 -> RouteRepository(provider.routingApiProvider.get() as RoutingApi)
        // Retrofit.create returns a proxy that implements RoutingApi over the routing Retrofit.
        8 -> (provider.routingRetrofitProvider.get() as Retrofit).create(RoutingApi::class.java)

        // The base URL comes from a system property with a fixed default. Retrofit rejects a base
        // URL whose path does not end in '/'. The lenient Moshi converter also accepts JSON that
        // strict parsing would refuse.
        9 -> Retrofit.Builder()
            .baseUrl(System.getProperty("gartarex.routing.baseUrl", "https://router.project-osrm.org/"))
            .client(provider.routingClientProvider.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(provider.moshiProvider.get() as Moshi).asLenient())
            .build()

        // This client adds no interceptors and uses shorter timeouts: 5 s for connect and write, 8
        // s for read.
        10 -> OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .build()

        // Each custom adapter is registered for both the boxed type (javaObjectType) and the
        // primitive (java), so nullable and non-null Kotlin fields both use it.
        // KotlinJsonAdapterFactory is added last, so these adapters take precedence over it.
        11 -> Moshi.Builder()
            .add(Int::class.javaObjectType, IntAdapter)
            .add(Int::class.java, IntAdapter)
            .add(Long::class.javaObjectType, LongAdapter)
            .add(Long::class.java, LongAdapter)
            .add(Double::class.javaObjectType, DoubleAdapter)
            .add(Double::class.java, DoubleAdapter)
            .add(Float::class.javaObjectType, FloatAdapter)
            .add(Float::class.java, FloatAdapter)
            .add(Boolean::class.javaObjectType, BooleanAdapter)
            .add(Boolean::class.java, BooleanAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()

        12 -> DriverRepository(provider.secureStoreProvider.get() as SecureStore)
        // FcmTokenSource, PositionBus, AppAnalyticsLogger and CoordinateParser are built without
        // dependencies.
        13 -> FcmTokenSource()
        // The repositories at 14, 20, 22, 26, 28, 30, 33, 42 and 44 each take the component's
        // ErrorMapper. This one also keeps tokens in the push secure store.
        14 -> PushTokenRepository(
            provider.pushRemoteDataSourceProvider.get() as PushRemoteDataSource,
            provider.pushSecureStoreProvider.get() as PushSecureStore,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        // The remote sources at 15, 21, 23, 27, 29, 34, 43 and 45 each wrap the component's
        // ApiService.
        15 -> PushRemoteDataSource(provider.apiServiceProvider.get() as ApiService)
        16 -> (provider.apiRetrofitProvider.get() as Retrofit).create(ApiService::class.java)
        // Same assembly as case 9, but with the API base-URL property and the component's API
        // client.
        17 -> Retrofit.Builder()
            .baseUrl(System.getProperty("gartarex.api.baseUrl", "https://driver-api.example/api/v1/"))
            .client(provider.apiClientProvider.get() as OkHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(provider.moshiProvider.get() as Moshi).asLenient())
            .build()
        18 -> PushSecureStore(provider.secureStoreProvider.get() as SecureStore)
        19 -> ErrorMapper(provider.moshiProvider.get() as Moshi)
        20 -> ProfileRepository(
            provider.driverRemoteSourceProvider.get() as DriverRemoteSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        21 -> DriverRemoteSourceImpl(provider.apiServiceProvider.get() as ApiService)
        // The trip repository also takes the trip preferences repository, which case 24 builds
        // over a TripPrefsStore.
        22 -> TripRepository(
            provider.tripSessionRemoteSourceProvider.get() as TripRemote,
            provider.tripPrefsRepositoryProvider.get() as TripPrefsRepository,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        23 -> TripRemote(provider.apiServiceProvider.get() as ApiService)
        24 -> TripPrefsRepository(provider.tripPrefsStoreProvider.get() as TripPrefsStore)
        25 -> TripPrefsStore(provider.module.context)
        26 -> BillingRepositoryImpl(
            provider.billingRemoteSourceProvider.get() as BillingRemoteSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        27 -> BillingRemoteSource(provider.apiServiceProvider.get() as ApiService)
        28 -> CoverageZoneRepository(
            provider.coverageRemoteDataSourceProvider.get() as CoverageRemoteDataSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        29 -> CoverageRemoteDataSource(provider.apiServiceProvider.get() as ApiService)
        30 -> DriverStatusRepository(
            provider.driverRemoteSourceProvider.get() as DriverRemoteSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        // The location provider takes the location cache, and both are built over the module
        // context.
        31 -> LocationProvider(
            provider.module.context,
            provider.locationCacheProvider.get() as LocationCache
        )
        32 -> LocationCache(provider.module.context)
        33 -> CityRepositoryImpl(
            provider.cityRemoteSourceProvider.get() as CityRemoteSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        34 -> CityRemoteSource(provider.apiServiceProvider.get() as ApiService)
        35 -> ProfileHolderB(provider.secureStoreProvider.get() as SecureStore)
        // Suspension state is built over the trip preferences store rather than the secure store.
        36 -> SuspensionState(provider.tripPrefsStoreProvider.get() as TripPrefsStore)
        37 -> PositionBus()
        38 -> TrackingServiceStarter(provider.module.context)
        39 -> AppAnalyticsLogger()
        40 -> NotificationHelper(provider.module.context)
        41 -> ConnectivityMonitor(provider.module.context)
        // The auth repository also takes the token store, the same type that the auth interceptor
        // reads.
        42 -> AuthRepository(
            provider.authRemoteSourceProvider.get() as AuthRemote,
            provider.authTokenStoreProvider.get() as AuthTokenStore,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        43 -> AuthRemote(provider.apiServiceProvider.get() as ApiService)
        44 -> TipoMovilidadRepository(
            provider.profileRemoteSourceProvider.get() as ProfileRemoteSource,
            provider.errorMapperProvider.get() as ErrorMapper
        )
        45 -> ProfileRemoteSource(provider.apiServiceProvider.get() as ApiService)
        46 -> CoordinateParser()
        else -> throw AssertionError(providerIndex)
    }
}
