package app.di.retained

/** Marks the data component as the entry point of the activity-retained bindings. */
interface DataEntryPoint
