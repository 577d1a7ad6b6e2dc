package app.di.core

import androidx.lifecycle.ViewModelProvider

/** What an activity takes from its component besides injection: the factory of its screens' view models. */
interface HolderEntryPoint {
    fun getViewModelFactory(): ViewModelProvider.Factory
}
