package app.fcm

/**
 * The service component as the push-message service (FcmServiceBase) asks for it: implemented by
 * app.di.ServiceComponent, whose app component provides the service's collaborators.
 */
interface MessagingServiceInjector
