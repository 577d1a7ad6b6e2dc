/*
 * Driver state that carries only an error message.
 */
package app.home.jobs

data class Error(
    val message: String
) : DriverState
