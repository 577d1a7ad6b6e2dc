package mainui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.MainActivityComponent
import app.di.DataComponent
import app.di.api.ComponentOwner
import app.di.core.HolderEntryPoint
import app.inject.MainActivityInjector
import dagger.hilt.internal.GeneratedComponentManager
import pe.gartarex.driver.presentation.main.MainActivityCompose

/**
 * The base of MainActivityCompose: builds the activity's component (MainActivityComponent) over the
 * app component, injects the activity's fields before its onCreate body runs, and gives the
 * screens' view models their factory.
 */
abstract class MainActivityBase : ComponentActivity(), GeneratedComponentManager<Any> {

    private var component: MainActivityComponent? = null
    private var injected = false

    init {
        // The listener runs inside ComponentActivity.onCreate, before the subclass reads its fields.
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any {
        component?.let { return it }
        val appComponent = (application as ComponentOwner).component() as app.di.AppComponent
        return MainActivityComponent(appComponent, DataComponent(appComponent)).also { component = it }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivityCompose(this as MainActivityCompose)
        }
    }

    /** Builds the screens' view models (ViewModelFactory ids 0..5) from the app component. */
    val viewModelFactory: ViewModelProvider.Factory
        get() = (generatedComponent() as HolderEntryPoint).getViewModelFactory()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory
}
