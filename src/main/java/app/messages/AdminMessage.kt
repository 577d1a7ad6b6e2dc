/*
 * PushMessage data class with title, body and a third string, mensaje.
 */
package app.messages

import navigation.PushMessage

data class AdminMessage(
    val title: String,
    val body: String,
    val mensaje: String
) : PushMessage()
