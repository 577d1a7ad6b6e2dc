package app.home.jobs

import android.content.Context
import android.widget.Toast
import es.dmoral.toasty.Toasty
import pe.gartarex.driver.presentation.home.HomeCommand
import pe.gartarex.driver.presentation.home.HomeViewModel

suspend fun HomeCommandCollector(viewModel: HomeViewModel, context: Context) {
    viewModel.commands.collect { command ->
        if (command is HomeCommand.ShowNotifyUserSelection) {
            // optionsProvider runs anew for each command, not once at collection start.
            context.showNotificationSelector(command.optionsProvider())
        } else if (command is ShowErrorEvent) {
            // Errors that leave the screen as it is show as a short message.
            Toasty.error(context, command.message, Toast.LENGTH_SHORT).show()
        }
    }
}
