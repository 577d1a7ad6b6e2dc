package app.service

import app.analytics.core.AnalyticsLogger

/** The analytics logger the app component binds (binding 39) for the view models' TripEventLogger. */
class AppAnalyticsLogger : AnalyticsLogger
