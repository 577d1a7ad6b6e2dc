package pe.gartarex.driver.presentation.home

/** A one-off order from home's view model to its screen. */
interface HomeCommand {
    /** Let the driver pick one of the options given, read when the command is handled. */
    data class ShowNotifyUserSelection(val optionsProvider: () -> List<String>) : HomeCommand
}

/** An event from home's view model that changes what its screen shows. */
sealed interface HomeEvent {
    /** Shows ([show]) or hides the stats card. */
    data class ProcessStats(val show: Boolean) : HomeEvent
}
