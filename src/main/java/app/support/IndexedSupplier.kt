package app.support

import android.app.Application
import app.di.AppComponent
import app.module.ApplicationModule
import dagger.hilt.android.internal.managers.ComponentSupplier

/** Supplies the component picked by [index]: 1 is the app component over [application]. */
class IndexedSupplier(private val index: Int, private val application: Application) : ComponentSupplier {

    override fun get(): Any = when (index) {
        1 -> AppComponent(ApplicationModule(application))
        else -> throw AssertionError(index)
    }
}
