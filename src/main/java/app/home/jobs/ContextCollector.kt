package app.home.jobs

import android.content.Context
import pe.gartarex.driver.presentation.home.HomeViewModel

suspend fun ContextCollector(viewModel: HomeViewModel, context: Context) {
    viewModel.commands.collect { command ->
        if (command is app.adapters.HomeCommand.ShowNotifyUserSelection) {
            // optionsProvider runs anew for each command, not once at collection start.
            context.showNotificationSelector(command.optionsProvider())
        }
    }
}
