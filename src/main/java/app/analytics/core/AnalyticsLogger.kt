package app.analytics.core

/** The app's analytics logger (binding 39); TripEventLogger logs its events through AnalyticsHolder. */
interface AnalyticsLogger
