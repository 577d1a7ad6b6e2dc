package app.location.tracking

/**
 * The service component as LocationTrackingService asks for it: implemented by
 * app.di.ServiceComponent, whose app component provides the service's collaborators.
 */
interface TrackingServiceInjector
