package app.di.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppComponent
import app.di.DataComponent
import app.di.ViewModelSubcomponent

/**
 * Builds the screens' view models: each one gets a new ViewModelSubcomponent, whose
 * ViewModelFactory for that class (ids 0..5) builds it from the app component's bindings.
 */
class ScreenViewModelFactory(
    private val component: AppComponent,
    private val dataComponent: DataComponent,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val provider = ViewModelSubcomponent(component, dataComponent).getViewModelMap()[modelClass]
            ?: throw IllegalArgumentException("No view model factory for " + modelClass.name)
        return modelClass.cast(provider.get())
    }
}
