/*
 * Runs the view model's post-login task; performLogin starts it in its own coroutine.
 */
package app.account

import pe.gartarex.driver.presentation.auth.LoginViewModelCompose

suspend fun LoginViewModelCompose.runPostLoginTask(): Unit {
    postLoginTask.run()
}
