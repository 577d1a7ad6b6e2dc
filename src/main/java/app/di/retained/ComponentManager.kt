package app.di.retained

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * Creates the application's component on first use and keeps it for the process (Hilt's
 * ApplicationComponentManager does the locking).
 */
class ComponentManager(supplier: ComponentSupplier) {

    private val manager = ApplicationComponentManager(supplier)

    fun component(): Any = manager.generatedComponent()
}
