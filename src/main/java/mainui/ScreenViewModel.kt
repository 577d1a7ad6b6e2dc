package mainui

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * A screen's view model: kept in the screen's ViewModelStoreOwner (its navigation entry inside a
 * NavHost) and built by the activity's factory from the app component.
 */
@Composable
inline fun <reified VM : ViewModel> screenViewModel(): VM =
    viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner for the screen" },
        factory = (LocalActivity.current as MainActivityBase).viewModelFactory,
    )
